package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity shown as a dialog: the manifest gives each subclass a dialog theme. Its buttons hand
 * their result back through {@link DialogClickListener}.
 */
public abstract class BaseDialogActivity extends AppCompatActivity {
}
