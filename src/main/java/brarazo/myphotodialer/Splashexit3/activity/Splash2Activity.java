/*
 * Inflates the start layout and opens HomeActivity when btn_start is tapped.
 */
package brarazo.myphotodialer.Splashexit3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import brarazo.myphotodialer.HomeActivity;
import brarazo.myphotodialer.R;

/**
 * Start screen, the launcher activity. Its Start button opens HomeActivity.
 */
public class Splash2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start screen is not finished here, so it stays below HomeActivity in the
                // back stack.
                startActivity(new Intent(Splash2Activity.this, HomeActivity.class));
            }
        });
    }
}
