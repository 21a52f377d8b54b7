// Stand-in for the LayaAir engine's settings: reads config.ini's key=value lines.
package layaair.game.config;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * One shared instance; init reads only the CheckNetwork key from key=value lines, ignoring others.
 */
public class config {
    private static final config instance = new config();
    public boolean m_bCheckNetwork = false;

    public static config GetInstance() {
        return instance;
    }

    public void init(InputStream in) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] pair = line.split("=", 2);
                if (pair.length == 2 && pair[0].trim().equals("CheckNetwork"))
                    m_bCheckNetwork = Boolean.parseBoolean(pair[1].trim());
            }
        } catch (IOException e) {
            Log.e("config", "config.ini unreadable", e);
        }
    }
}
