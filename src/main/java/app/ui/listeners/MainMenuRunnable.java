/*
 * Runs one main-screen action, picked by the kind fixed at construction, on the activity it was
 * given. Kinds 0 and 2 both open the About screen, 1 composes a feedback email, 3 and 5 open store
 * pages, and 4 shares the app's store link through a chooser. Any other kind, such as the 6 posted
 * by SelectTimeClickListener, opens the time-in dialog.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.dalredex.cal.About;
import com.dalredex.cal.MainActivity;
import com.dalredex.cal.R;

public final class MainMenuRunnable implements Runnable {

    public final MainActivity activity;

    public MainMenuRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;

    @Override
    public final void run() {

        MainActivity activity = this.activity;
        Intent intent;

        switch (kind) {

            case 0:

                activity.startActivity(new Intent(activity, About.class));
                break;
            case 1:

                String versionName = null;
                int versionCode;
                try {

                    // Flags 0 requests no extra package details, and only the version name and
                    // code are read.
                    PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(
                            activity.getPackageName(), 0);
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {

                    // If the app's own package cannot be found, versionName stays null and
                    // versionCode falls back to 0, so the subject can still be built.
                    e.printStackTrace();
                    versionCode = 0;
                }
                // Version name 1.4 with code 12 gives v1.4 (12), and the subject becomes the app
                // name, a dash and that string.
                String version = String.format("v%s (%d)", versionName, versionCode);
                String appName = activity.getResources().getString(R.string.app_name);

                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, appName + " - " + version);
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // Limits the intent to a single mail app's package; if that app is missing,
                // startActivity throws ActivityNotFoundException and the toast below runs instead.
                intent.setPackage("com.google.android.gm");
                try {

                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {

                    Toast.makeText(activity, "Sorry...You don't have gmail app", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:

                activity.startActivity(new Intent(activity, About.class));
                break;
            case 3:

                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalredex.cal"));
                activity.startActivity(intent);
                break;
            case 4:

                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Overtime Calculator App");
                intent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalredex.cal");
                // The chooser lets the user pick any app that accepts plain text.
                activity.startActivity(Intent.createChooser(intent, "Share with"));
                break;
            case 5:

                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                activity.startActivity(intent);
                break;
            default:

                MainActivity.showTimeInDialog(activity);
        }
    }
}
