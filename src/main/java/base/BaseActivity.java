package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The common superclass of the app's plain screens.
 */
public class BaseActivity extends AppCompatActivity {
}
