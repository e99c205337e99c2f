/*
 * Runs one FTP session for each uploadMultiFile call over a control socket. command() writes a
 * line, and reply() reads the answer and keeps its final line in mLastLine for lastReply and
 * expect. Any unexpected code throws IOException, which ends the upload with the sockets closed by
 * try-with-resources.
 */
package com.jallalor.mds.sdk.feedback.utils;

import com.jallalor.common.configurations.ServerAddress;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Minimal FTP client of the feedback upload: logs in, creates the remote folders and stores files in passive
 * binary mode. host is "host[:port][/path]" (the FTP address without "ftp://").
 */
public class FTP {
    public interface UploadProgressListener {
        void onUploadProgress(String currentStep, long uploadSize, File file);
    }

    private final String mUser, mPassword, mHost;
    private final int mPort;
    private BufferedReader mReader;
    private Writer mWriter;

    public FTP(String user, String password, String host) {
        mUser = user;
        mPassword = password;
        // Everything after the first slash is dropped, and a colon splits off the port:
        // "srv:2121/logs" gives host "srv" and port 2121, while "srv/logs" gives port 21. A
        // non-numeric port makes parseInt throw NumberFormatException.
        String h = host.contains("/") ? host.substring(0, host.indexOf('/')) : host;
        int colon = h.indexOf(':');
        mHost = colon < 0 ? h : h.substring(0, colon);
        mPort = colon < 0 ? 21 : Integer.parseInt(h.substring(colon + 1));
    }

    public void uploadMultiFile(LinkedList<File> files, String remotePath, UploadProgressListener listener) throws IOException {
        // The server setting names the host; the port is the one the FTP address names (the server's answer gives it).
        try (Socket control = new Socket(ServerAddress.host(mHost), mPort)) {
            mReader = new BufferedReader(new InputStreamReader(control.getInputStream(), StandardCharsets.UTF_8));
            mWriter = new OutputStreamWriter(control.getOutputStream(), StandardCharsets.UTF_8);
            expect(reply(), 220);
            // Only a 331 answer to USER sends PASS; a direct 230 skips it, and either way the
            // login must end in 230.
            int code = command("USER " + mUser);
            if (code == 331) {
                code = command("PASS " + mPassword);
            }
            expect(code, 230);
            expect(command("TYPE I"), 200);
            StringBuilder dir = new StringBuilder();
            // Each non-empty segment is created in turn: "/a//b" sends MKD /a and then MKD /a/b,
            // leaving dir as "/a/b". MKD codes are ignored, so folders that already exist do not
            // stop the upload.
            for (String part : remotePath.split("/")) {
                if (!part.isEmpty()) {
                    dir.append('/').append(part);
                    command("MKD " + dir);
                }
            }
            for (File file : files) {
                // A fresh PASV is sent for each file, since each passive data port serves one
                // transfer.
                String[] pasv = lastReply(command("PASV"), 227);
                // The data connection goes to the host of the control connection, on the port PASV names.
                try (Socket data = new Socket(control.getInetAddress(), Integer.parseInt(pasv[1]));
                     InputStream in = new FileInputStream(file)) {
                    expect(command("STOR " + dir + "/" + file.getName()), 150, 125);
                    OutputStream out = data.getOutputStream();
                    byte[] buf = new byte[8192];
                    long sent = 0;
                    // sent counts only the current file's bytes and restarts at zero for each
                    // file.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        sent += n;
                        if (listener != null) {
                            listener.onUploadProgress("upload", sent, file);
                        }
                    }
                }
                // The 226 or 250 completion reply is read only after the try block has closed the
                // data socket, because the server confirms a transfer once that connection closes.
                expect(reply(), 226, 250);
            }
            command("QUIT");
        }
    }

    private String mLastLine;

    private int command(String line) throws IOException {
        mWriter.write(line + "\r\n");
        mWriter.flush();
        return reply();
    }

    /**
     * Returns the three-digit code of one reply; a null or too-short first line means the peer
     * closed the control connection.
     */
    private int reply() throws IOException {
        String line = mReader.readLine();
        if (line == null || line.length() < 3) {
            throw new IOException("FTP connection closed");
        }
        String code = line.substring(0, 3);
        // A dash after the code opens a multi-line reply, which runs until a line starting with
        // the same code and a space, for example from "230-Welcome" to "230 OK".
        boolean multiLine = line.length() > 3 && line.charAt(3) == '-';
        while (multiLine) {
            line = mReader.readLine();
            if (line == null) {
                throw new IOException("FTP connection closed");
            }
            if (line.startsWith(code + " ")) {
                break;
            }
        }
        mLastLine = line;
        return Integer.parseInt(code);
    }

    private String[] lastReply(int code, int expected) throws IOException {
        expect(code, expected);
        Matcher m = Pattern.compile("(\\d+),(\\d+),(\\d+),(\\d+),(\\d+),(\\d+)").matcher(mLastLine);
        if (!m.find()) {
            throw new IOException("Bad PASV reply: " + mLastLine);
        }
        return new String[]{m.group(1) + "." + m.group(2) + "." + m.group(3) + "." + m.group(4),
                String.valueOf(Integer.parseInt(m.group(5)) * 256 + Integer.parseInt(m.group(6)))};
    }

    /**
     * Throws with the last reply line unless code matches one of the expected values.
     */
    private void expect(int code, int... expected) throws IOException {
        for (int e : expected) {
            if (code == e) {
                return;
            }
        }
        throw new IOException("FTP reply " + code + ": " + mLastLine);
    }
}
