// Stand-in for B4A's HttpUtils2 HttpJob: a GET on a background thread that raises jobdone when finished.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpjob {
    public boolean _success;
    BA ba;
    String body;

    public String _initialize(BA ba, String name, Object target) {
        // The name and target are ignored in this stub, unlike HttpUtils2, where they set the
        // job's JobName and the module that receives JobDone.
        this.ba = ba;
        return "";
    }

    /** A failed request (an error or a status of 300 and up) leaves _success false. */
    public String _download(final String link) {
        Thread t = new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
                c.setConnectTimeout(30000);
                c.setReadTimeout(30000);
                int code = c.getResponseCode();
                if (code >= 300)
                    throw new IOException("HTTP " + code + " " + c.getResponseMessage());
                try (InputStream in = c.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                _success = true;
            } catch (Exception e) {
                _success = false;
            }
            ba.raiseEventFromDifferentThread(this, null, 0, "jobdone", true, new Object[] {this});
        }, "httpjob");
        t.setDaemon(true);
        t.start();
        return "";
    }

    public String _getstring() {
        return body == null ? "" : body;
    }

    public String _release() {
        body = null;
        return "";
    }
}
