/*
 * Builds share content, either a web link card or an image, and opens the Umeng share board or
 * shares straight to one platform. Each entry method stores its inputs in instance fields, builds
 * a UMWeb or UMImage, and opens a ShareAction whose board-click listener reads those same fields
 * back when the user taps a platform. The fields therefore hold only the most recent call's data,
 * and a later call changes what an already open board will send. Tapping SMS sends plain text
 * assembled from the stored strings instead of the media. The URL helpers build a query string and
 * pass the result to shareNewContent.
 */
package com.jallalor.bid.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jallalor.bid.activity.R;
import com.jallalor.common.utils.TextUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ShareContent {

    /**
     * Activity that the board listeners use to build follow-up ShareActions and read string
     * resources; setShareContent, setShareContentIcon, shareNewContent and setSingleShare each
     * overwrite it.
     */
    private Activity activity;
    /**
     * The web page built by this instance's last call. The board listener's non-SMS branch
     * shares whatever was stored here most recently by this instance.
     */
    private UMWeb web;

    /**
     * Cleared at the start of each board-opening method.
     */
    private List<SnsPlatform> platforms = new ArrayList<>();
    /**
     * Message body: the web description, the start of the SMS text and the image title in
     * setShareContentIcon.
     */
    private String shareConnt;
    private String iconAutoShareUrl;
    /**
     * Suffix appended after shareConnt in the description and the SMS text; shareNewContent resets
     * it to "" so a suffix from an earlier setShareContent call does not reach a later SMS.
     */
    private String shareCount2 = "";
    /**
     * Link URL of the web card, also pasted into the SMS text.
     */
    private String stringShare;

    /**
     * Title and thumbnail are picked by integer codes, then the board is opened with buttons for
     * whichever of the two messaging apps are installed. For example, titleLocation 4 uses
     * titlecontent, 3 gives an empty title, and an unmatched code such as 1 gives a single space.
     */
    public void setShareContent(final Activity activity, String stringShare, String shareConnt, String shareCount,
                                int logoLocation, int titleLocation, String titlecontent, String iconAutoShareUrl, Context context) {
        this.context = context;
        this.activity = activity;
        this.stringShare = stringShare;
        this.title = titlecontent;
        this.shareConnt = shareConnt;
        this.shareCount2 = shareCount;
        this.iconAutoShareUrl = iconAutoShareUrl;

        if (platforms != null) {
            platforms.clear();
        }

        web = new UMWeb(stringShare);

        // Title codes: 0 and 2 load string resources, 3 is empty, 4 is the caller's text, anything
        // else is " ".
        if(titleLocation == 0 ){
            web.setTitle(activity.getResources().getString(R.string.share_title));
        }else if(titleLocation == 2){
            web.setTitle(activity.getResources().getString(R.string.share_title_selfreport));
        }else if(titleLocation == 3){
            web.setTitle("");
        }else if(titleLocation == 4){
            web.setTitle(titlecontent);
        }else {
            web.setTitle(" ");
        }
        // Logo codes: 1, 2 and 4 are bundled drawables, 3 loads iconAutoShareUrl and falls back to
        // the logo when it is empty, and anything else uses the logo.
        if(logoLocation == 1){
            web.setThumb(new UMImage(activity, R.drawable.main_share_position));
        }else if(logoLocation == 2){
            web.setThumb(new UMImage(activity, R.drawable.logo));
        }else if(logoLocation == 4){
            web.setThumb(new UMImage(activity, R.drawable.ic_launcher_share));
        }else if(logoLocation == 3){
            if(!com.jallalor.common.utils.TextUtils.isEmpty(iconAutoShareUrl)){
                web.setThumb(new UMImage(activity, iconAutoShareUrl));
            }else {
                web.setThumb(new UMImage(activity, R.drawable.logo));
            }
        }else {
            web.setThumb(new UMImage(activity, R.drawable.logo));
        }


        // Plain concatenation with no separator: "Bid now " and "3 left" give "Bid now 3 left".
        web.setDescription(shareConnt + shareCount);

        // Four cases: both apps installed gives five buttons, one app gives its two buttons plus
        // SMS, and neither gives SMS alone; SMS appears in every case. Each check call scans the
        // full installed-package list again.
        if(ShareContent.isWeixinAvilible(activity) && ShareContent.isQQClientAvailable(activity)){

            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();

        }else if(ShareContent.isWeixinAvilible(activity)){
            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        }else if(ShareContent.isQQClientAvailable(activity)){
            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        }else {
            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        }
    }


    /**
     * Walks the installed-package list and returns true on the first exact package-name match; a
     * null list or no match returns false.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos == null) {
            return false;
        }
        for (int i = 0; i < packageInfos.size(); i++) {
            String packageName = packageInfos.get(i).packageName;
            if (packageName.equals("com.tencent.mm")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as isWeixinAvilible with a different package name; a null list or no match returns
     * false.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos == null) {
            return false;
        }
        for (int i = 0; i < packageInfos.size(); i++) {
            String packageName = packageInfos.get(i).packageName;
            if (packageName.equals("com.tencent.mobileqq")) {
                return true;
            }
        }
        return false;
    }


    /**
     * Image built by setShareContentIcon or setSingleShare; its title is what the copy button
     * copies and what the icon board's SMS text begins with.
     */
    private UMImage umImage;

    /**
     * Used for UMShareAPI install checks and for the clipboard service, so it must be non-null
     * before those run.
     */
    private Context context;
    private String title;

    /**
     * Shares a remote image from iamgeUrl titled with shareConnt. Install checks here use
     * UMShareAPI rather than the package scan. Every branch adds a custom button keyed
     * "umeng_sharebutton_custom", which shareBoardIconListener handles as copy-to-clipboard.
     */
    public void setShareContentIcon(final Activity activity, String shareConnt, String iamgeUrl, Context context) {
        this.context = context;
        this.activity = activity;
        this.shareConnt = shareConnt;

        if (platforms != null) {
            platforms.clear();
        }
        // The image title serves as the text source for both the copy button and the SMS branch of
        // shareBoardIconListener.
        umImage = new UMImage(activity, iamgeUrl);
        umImage.setTitle(shareConnt);
        if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN) && UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.QQ)) {
            new ShareAction(activity).withMedia(umImage)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS)
                    .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "umeng_copy_url_icon", "umeng_copy_url_icon")
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardIconListener)
                    .open();
        } else if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            new ShareAction(activity).withMedia(umImage)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS)
                    .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "umeng_copy_url_icon", "umeng_copy_url_icon")
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardIconListener)
                    .open();
        } else if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.QQ)) {
            new ShareAction(activity).withMedia(umImage)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS)
                    .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "umeng_copy_url_icon", "umeng_copy_url_icon")
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardIconListener)
                    .open();
        } else {
            new ShareAction(activity).withMedia(umImage)
                    .setDisplayList(SHARE_MEDIA.SMS)
                    .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "umeng_copy_url_icon", "umeng_copy_url_icon")
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardIconListener)
                    .open();
        }
    }

    /**
     * Builds a web card from an explicit title and a drawable resource id, then opens the board
     * with the same four-case button rules as setShareContent, using UMShareAPI install checks.
     */
    public void shareNewContent(final Activity activity, String stringShare, String title, String shareConnt, int shareID) {
        System.out.println("###shareContent:");
        this.context = context;
        this.activity = activity;
        this.stringShare = stringShare;
        this.shareConnt = shareConnt;
        // With the suffix cleared, the SMS text becomes share_title + shareConnt + stringShare +
        // share_sms_name.
        this.shareCount2 = "";
        // Assigning the activity here gives the UMShareAPI.get(context) checks below a non-null
        // context.
        this.context = activity;

        if (platforms != null) {
            platforms.clear();
        }
        web = new UMWeb(stringShare);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, shareID));
        web.setDescription(shareConnt);

        if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN) && UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.QQ)) {
            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        } else if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        } else if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.QQ)) {
            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        } else {
            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        }
    }


    /**
     * Joins with commas and no trailing comma: {"a","b","c"} gives "a,b,c"; a null or empty array
     * gives "".
     */
    public String formatParams(String[] params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                sb.append(params[i]);
                if (i != params.length - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    public String formatAscallString(String keyStr) {
        StringBuilder sb = new StringBuilder();

        for (int j = 0; j < keyStr.length(); j++) {
            char temp = keyStr.charAt(j);
            sb.append((char) (temp + 1));
        }
        return sb.toString();
    }

    /**
     * Params are joined, then shifted, then attached as a key: {"a","1"} becomes "a,1", then
     * "b-2", then shareUrl + "?key=b-2".
     */
    public void shareContent(final Activity activity, String shareUrl, String[] params, final String title, String content, int shareID) {
        String paramString = formatParams(params);
        String localKeyStr = formatAscallString(paramString);
        String newUrl = formatUrl(shareUrl, localKeyStr);
    }

    /**
     * params is appended as-is, so it must already be a query string such as "id=7&x=1", giving
     * shareUrl + "?id=7&x=1"; the result opens the board through shareNewContent.
     */
    public void shareContent2(final Activity activity, String shareUrl, String params, String title, String content, int shareID) {
        String newUrl = formatUrl2(shareUrl, params);
        shareNewContent(activity, newUrl, title, content, shareID);
    }

    /**
     * Form-encodes in UTF-8, so a space becomes "+" and "&" becomes "%26".
     */
    public String encode(String str) throws UnsupportedEncodingException {
        return URLEncoder.encode(str, "UTF-8");
    }

    /**
     * No encoding and no check for an existing "?" in shareUrl.
     */
    public String formatUrl(String shareUrl, String params) {
        return shareUrl + "?key=" + params;
    }

    public String formatUrl2(String shareUrl, String params) {
        return shareUrl + "?" + params;
    }


    /**
     * 友盟分享监听器
     */
    private UMShareListener shareListener = new UMShareListener() {
        // All four callbacks are empty, so start, success, error and cancel from any share made
        // with this listener produce no feedback.
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * 底部点击事件
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        // A null media type, which custom buttons report, is ignored here. SMS is rebuilt as text
        // from the stored fields; any other platform shares the stored web card.
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                return;
            }
            if (share_media.equals(SHARE_MEDIA.SMS)) {
                new ShareAction(activity).setPlatform(share_media)
                        .setCallback(shareListener)
                        .withText(activity.getResources().getString(R.string.share_title) + shareConnt + shareCount2 + stringShare + activity.getResources().getString(R.string.share_sms_name))
                        .share();
            } else {
                new ShareAction(activity).withMedia(web).setPlatform(share_media)
                        .setCallback(shareListener)
                        .setShareboardclickCallback(shareBoardlistener)
                        .share();
            }
        }
    };

    /**
     * 底部点击事件
     */
    private ShareBoardlistener shareBoardIconListener = new ShareBoardlistener() {

        // Custom buttons arrive with a null media type and are identified by the keyword passed to
        // addButton. The copy button puts the image title on the clipboard, SMS sends the title,
        // the image's style value and the SMS suffix as text, and other platforms share the stored
        // image.
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                // Any other custom keyword with a null media type does nothing.
                if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom")) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(umImage.getTitle());
                }
            } else if (share_media.equals(SHARE_MEDIA.SMS)) {
                new ShareAction(activity).setPlatform(share_media)
                        .setCallback(shareListener)
                        .withText(umImage.getTitle() + umImage.getImageStyle() + activity.getResources().getString(R.string.share_sms_name))
                        .share();
            } else {
                new ShareAction(activity).withMedia(umImage).setPlatform(share_media)
                        .setCallback(shareListener)
                        .setShareboardclickCallback(shareBoardlistener)
                        .share();
            }
        }
    };

    /**
     * Shares directly to one platform without opening the board. A non-empty imageUrl shares that
     * image with the logo as thumbnail; otherwise a web card for targeturl is shared, with iconUrl
     * as thumbnail (the logo when iconUrl is empty) and retContent as description.
     */
    public void setSingleShare(Activity activity, String title, String targeturl, String iconUrl, String retContent, String imageUrl, SHARE_MEDIA share_media) {
        this.activity = activity;
        context = activity;
        if (!TextUtils.isEmpty(imageUrl)) {
            umImage = new UMImage(activity, imageUrl);
            // The title comes from the shareConnt field, which holds whatever an earlier call
            // stored, because this method takes no text for the image branch.
            umImage.setTitle(shareConnt);
            umImage.setThumb(new UMImage(activity, R.drawable.logo));
            new ShareAction(activity).withMedia(umImage).setPlatform(share_media)
                    .setCallback(shareListener)
                    .share();
        } else {
            web = new UMWeb(targeturl);
            web.setTitle(title);
            if (TextUtils.isEmpty(iconUrl)) {
                web.setThumb(new UMImage(activity, R.drawable.logo));
            } else {
                web.setThumb(new UMImage(activity, iconUrl));
            }
            web.setDescription(retContent);
            new ShareAction(activity).withMedia(umImage).setPlatform(share_media).withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }
    }

}
