/*
 * Inflates a layout resource on the activity's UI thread and passes the new, unattached View to
 * the callback, which therefore also runs on the UI thread.
 */
package dortanex.tech.dsp.data.repositories;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import dortanex.tech.dsp.domain.repositories.InflateLayoutRepository;
import dortanex.tech.dsp.model.RepositoryCallback;

public class InflateLayoutRepositoryImpl implements InflateLayoutRepository {

  @Override
  public void getView(@NonNull Activity activity, int layout, final RepositoryCallback<View> callback) {
    activity.runOnUiThread(() -> {
      // With a null parent, the root element's layout_ attributes from the XML are not applied.
      final View view = activity.getLayoutInflater().inflate(layout, null);

      callback.onSuccess(view);
    });
  }
}
