package obdemex.com.maikefeng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app from its launcher under Robolectric against the stand-in server (started in this JVM by
 * AppCase): the splash's 3 seconds pass, each screen that comes to the front is printed, and the last one is
 * saved as target/screen.png. Run: mvn test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppCase {

    @Test
    public void launch() throws Exception {
        host.launch(StartPageActivity.class).run(4000);
        host.waitFor(() -> true).run(1000);
        for (String screen : host.screens) {
            System.out.println("screen: " + screen);
        }
        Activity top = host.top();
        View view = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png of " + top.getClass().getSimpleName());
    }
}
