/*
 * Builds Android AlertDialogs through two helpers. twoButtons makes agree/refuse prompts that
 * report through Callback, and oneButton makes notes with one button that runs an optional
 * Runnable; showConfirm and showUpdateDialog build their own. Every message goes through
 * Html.fromHtml, and every dialog is shown before it is returned. All of them except the optional
 * update are not cancelable, so only a button closes them.
 */
package app.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * The older screens' prompts: privacy consent, protocol update, tips, confirmations and the
 * version update. Texts may hold &lt;strong&gt; and &lt;br&gt;.
 */
public class AlertDialogHelper {

    /**
     * Agree (onSuccess) or refuse (onCancel).
     */
    public interface Callback {
        /**
         * Runs from the positive button, after the dialog has been dismissed.
         */
        void onSuccess();

        /**
         * Runs from the negative button, after dismissal; what a refusal leads to is up to the
         * caller.
         */
        void onCancel();
    }

    /**
     * Shown by showPrivacyDialog; its br and strong tags are rendered by Html.fromHtml.
     */
    public static final String PRIVACY_TEXT = "欢迎使用本应用！我们依据相关法律制定了《用户协议》和《隐私政策》，"
            + "请您在使用前仔细阅读并充分理解。<br>我们会按照政策收集、使用您的必要信息，用于提供商品租赁、订单及客服等服务。"
            + "<br>点击<strong>同意</strong>即表示您已阅读并同意上述协议。";

    public static AlertDialog showPrivacyDialog(Activity activity, Callback callback) {
        return twoButtons(activity, "用户协议与隐私政策", PRIVACY_TEXT, "同意", "不同意", callback);
    }

    /**
     * Asked once more after a refusal; refusing again closes the app.
     */
    public static AlertDialog showPrivacyConfirmDialog(Activity activity, Callback callback) {
        return twoButtons(activity, "温馨提示",
                "您需要同意《用户协议》和《隐私政策》后才能继续使用本应用。", "同意并继续", "退出应用", callback);
    }

    /**
     * An updated protocol: its text and, when given, a link to the full version.
     */
    public static AlertDialog showProtocolDialog(Activity activity, String title, String content, String link, Callback callback) {
        // A null content becomes empty; otherwise concatenation below would show the text null
        // before the link.
        String text = content == null ? "" : content;
        // A null or empty link adds no anchor; a given one is made tappable by twoButtons.
        if (!StringUtils.isEmpty(link)) {
            text += "<br><a href=\"" + link + "\">查看完整协议</a>";
        }
        return twoButtons(activity, title, text, "同意", "不同意", callback);
    }

    /**
     * No title: oneButton is given null, so only the message shows.
     */
    public static AlertDialog showTip(Context context, String html, Runnable onOk) {
        return oneButton(context, null, html, "我知道了", onOk);
    }

    /**
     * A titled note with one 我知道了 button.
     */
    public static AlertDialog show(Context context, String title, String message) {
        return oneButton(context, title, message, "我知道了", null);
    }

    public static AlertDialog showTipDialog(Context context, String message, Runnable onOk) {
        return oneButton(context, "提示", message, "确定", onOk);
    }

    /**
     * Defaults to no 取消 button.
     */
    public static AlertDialog showConfirm(Context context, String html, Runnable onConfirm) {
        return showConfirm(context, html, onConfirm, false);
    }

    /**
     * With showCancel a 取消 button closes the dialog without onConfirm.
     */
    public static AlertDialog showConfirm(Context context, String html, Runnable onConfirm, boolean showCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(Html.fromHtml(html))
                .setCancelable(false)
                .setPositiveButton("确定", (d, w) -> {
                    d.dismiss();
                    if (onConfirm != null) onConfirm.run();
                });
        if (showCancel) {
            builder.setNegativeButton("取消", (d, w) -> d.dismiss());
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Version update: 立即更新 opens the download link. Type 2 is a forced update (no 以后再说,
     * not cancelable). onDismiss runs when the dialog goes away.
     */
    public static AlertDialog showUpdateDialog(Context context, String bgImg, int updateType, String title,
                                               String content, String btnImg, String link, Runnable onDismiss) {
        // Only updateType 2 is forced; any other value gives the optional update.
        boolean forced = updateType == 2;
        // A null or empty title falls back to 发现新版本, and null content shows as empty.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(StringUtils.isEmpty(title) ? "发现新版本" : title)
                .setMessage(Html.fromHtml(content == null ? "" : content))
                .setCancelable(!forced)
                .setPositiveButton("立即更新", (d, w) -> AppUtils.openUrl(context, link));
        if (!forced) {
            builder.setNegativeButton("以后再说", (d, w) -> d.dismiss());
        }
        AlertDialog dialog = builder.create();
        // onDismiss covers every way the dialog closes: 以后再说, the back key, or the stock dismissal
        // after 立即更新 in the optional case.
        dialog.setOnDismissListener(d -> {
            if (onDismiss != null) onDismiss.run();
        });
        // The buttons exist only after show, so the listener override below must come after it.
        dialog.show();
        if (forced) {
            // Replacing the button's own listener bypasses AlertDialog's automatic dismissal, so a
            // forced update opens the link and stays up; onDismiss never runs from this button.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> AppUtils.openUrl(context, link));
        }
        return dialog;
    }

    /**
     * callback must not be null: both buttons call it directly after dismissing.
     */
    private static AlertDialog twoButtons(Activity activity, String title, String html, String yes, String no, Callback callback) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(Html.fromHtml(html))
                .setCancelable(false)
                .setPositiveButton(yes, (d, w) -> {
                    d.dismiss();
                    callback.onSuccess();
                })
                .setNegativeButton(no, (d, w) -> {
                    d.dismiss();
                    callback.onCancel();
                })
                .create();
        dialog.show();
        // The message view can be found only after show; LinkMovementMethod makes the anchor from
        // showProtocolDialog open when tapped.
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) message.setMovementMethod(LinkMovementMethod.getInstance());
        return dialog;
    }

    /**
     * title may be null for an untitled note, and a null html shows as an empty message.
     */
    private static AlertDialog oneButton(Context context, String title, String html, String button, Runnable onOk) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(Html.fromHtml(html == null ? "" : html))
                .setCancelable(false)
                .setPositiveButton(button, (d, w) -> {
                    // Dismissed before onOk runs, so whatever onOk opens is not covered by this
                    // dialog.
                    d.dismiss();
                    if (onOk != null) onOk.run();
                })
                .create();
        dialog.show();
        return dialog;
    }
}
