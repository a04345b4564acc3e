package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Makes the notification channel that the unzip worker posts its progress on. */
public final class ChannelFactory {
  private ChannelFactory() {
  }

  public static NotificationChannel createChannel(String id, String name) {
    return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
  }

  /** A progress channel stays quiet. */
  public static void configureChannel(NotificationChannel channel) {
    channel.setSound(null, null);
    channel.enableVibration(false);
  }
}
