/*
 * Base for the app's screens: on creation it records itself as the context, the screen width,
 * height and density, and its simple class name, then registers itself in the shared
 * ActivityStack, and finish removes that entry again.
 */
package norvonor.base;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    private static String TAG = "basedialog";

    protected String className;
    protected Context context;

    protected int screenHeight;
    protected float screenDensity;
    protected int screenWidth;
    protected ActivityStack activityStack;
    protected Boolean isLocked;

    public BaseActivity() {
        this.isLocked = false;
        this.activityStack = ActivityStack.getInstance();
    }

    public void finish()
    {
        super.finish();
        // Removes the entry pushed in onCreate, after the superclass has run its own finish.
        this.activityStack.pop(this);
    }

    protected void onCreate(Bundle saveInstanceState)
    {
        super.onCreate(saveInstanceState);
        this.context = this;

        // Values come from the default display in pixels; density is the dp-to-px factor, so at
        // 3.0 a 10 dp size is 30 px.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        this.screenWidth = metric.widthPixels;
        this.screenHeight = metric.heightPixels;
        this.screenDensity = metric.density;


        // getClass() returns the concrete subclass, so className names the actual screen rather
        // than BaseActivity.
        this.className = getClass().getSimpleName();



        // Pushed last, once every field above is set.
        this.activityStack.push(this);
    }

    public void onPause()
    {
        super.onPause();
    }

    public void onResume()
    {
        super.onResume();
    }

    public void setContentView(int paramInt)
    {
        super.setContentView(paramInt);
    }
}
