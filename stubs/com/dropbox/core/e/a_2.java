// Stand-in for the Dropbox client: a small working file store in a local folder. The folder is the
// system property stylenote.dropbox.dir, by default stylenote-dropbox under the system temp folder.
package com.dropbox.core.e;

import com.dropbox.core.i;
import com.dropbox.core.m;
import com.dropbox.core.e.f.au;
import com.dropbox.core.e.f.bh;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class a_2 {
    private final String accessToken;

    public a_2(m config, String accessToken) {
        this.accessToken = accessToken;
    }

    static File root() {
        return new File(System.getProperty("stylenote.dropbox.dir",
                new File(System.getProperty("java.io.tmpdir"), "stylenote-dropbox").getPath()));
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1)
            out.write(buffer, 0, read);
    }

    public Users a() {
        return new Users();
    }

    public Files b() {
        return new Files();
    }

    public class Users {
        public String a() throws i {
            if (accessToken == null || accessToken.length() == 0)
                throw new i("no access token");
            return accessToken;
        }
    }

    public class Files {
        public Upload a(String path) {
            return new Upload(new File(root(), path));
        }

        public Download a(String path, String rev) {
            return new Download(new File(root(), path));
        }
    }

    public static class Upload {
        private final File file;
        private bh mode;

        Upload(File file) {
            this.file = file;
        }

        public Upload a(bh mode) {
            this.mode = mode;
            return this;
        }

        public void a(InputStream in) throws au, i, IOException {
            if (file.exists() && mode != bh.b)
                throw new au("file exists: " + file.getName());
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
        }
    }

    public static class Download {
        private final File file;

        Download(File file) {
            this.file = file;
        }

        public void a(OutputStream out) throws i, IOException {
            if (!file.isFile())
                throw new i("not found: " + file.getName());
            try (InputStream in = new FileInputStream(file)) {
                copy(in, out);
            }
        }
    }
}
