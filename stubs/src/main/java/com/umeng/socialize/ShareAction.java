// Stands in for Umeng Share (U-Share).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * Open() shows a plain share board of the display list and custom buttons; share() hands the text/link to the
 * target app through the system (SMS composer, or ACTION_SEND to the target's package) and reports to the callback.
 */
public class ShareAction {
    private final Activity activity;
    private final List<SnsPlatform> board = new ArrayList<>();
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMImage image;
    private String text;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) { this.web = web; return this; }
    public ShareAction withMedia(UMImage image) { this.image = image; return this; }
    public ShareAction withText(String text) { this.text = text; return this; }
    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }
    public ShareAction setCallback(UMShareListener callback) { this.callback = callback; return this; }
    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) { boardListener = listener; return this; }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA p : platforms) {
            SnsPlatform s = new SnsPlatform();
            s.mKeyword = s.mShowWord = p.name();
            s.mPlatform = p;
            board.add(s);
        }
        return this;
    }

    public ShareAction addButton(String keyword, String showWord, String icon, String grayIcon) {
        SnsPlatform s = new SnsPlatform();
        s.mKeyword = keyword;
        s.mShowWord = showWord;
        s.mIcon = icon;
        s.mGrayIcon = grayIcon;
        board.add(s);
        return this;
    }

    public void open() {
        String[] names = new String[board.size()];
        // Only the names are listed, and the icons of custom buttons are not drawn, unlike
        // U-Share's share board.
        for (int i = 0; i < names.length; i++) names[i] = board.get(i).mShowWord;
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            SnsPlatform s = board.get(which);
            if (boardListener != null) boardListener.onclick(s, s.mPlatform);
            else if (s.mPlatform != null) setPlatform(s.mPlatform).share();
        }).show();
    }

    public void share() {
        if (platform == null) return;
        if (callback != null) callback.onStart(platform);
        StringBuilder content = new StringBuilder();
        if (text != null) content.append(text);
        if (web != null) {
            for (String part : new String[]{web.getTitle(), web.getDescription(), web.toUrl()}) {
                if (part != null && !part.trim().isEmpty()) content.append(content.length() > 0 ? "\n" : "").append(part);
            }
        }
        // The image goes only as its URL inside the text, whereas U-Share sends the image itself.
        if (image != null && image.getUrl() != null) content.append(content.length() > 0 ? "\n" : "").append(image.getUrl());
        Intent intent;
        if (platform == SHARE_MEDIA.SMS) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", content.toString());
        } else {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content.toString())
                    .setPackage(platform.getPackageName());
        }
        try {
            activity.startActivity(intent);
            // Success is reported as soon as the target app opens, before anything is sent.
            // U-Share calls onResult when the platform reports the share done.
            if (callback != null) callback.onResult(platform);
        } catch (ActivityNotFoundException e) {
            if (callback != null) callback.onError(platform, e);
        }
    }
}
