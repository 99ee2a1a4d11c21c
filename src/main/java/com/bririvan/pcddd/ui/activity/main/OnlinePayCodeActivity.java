/*
 * Shows a payment QR code for a recharge order and sends the user on to an outside payment app.
 * onCreate reads the order number, amount, pay URL and PayType.Data from the Intent, maps the
 * numeric pay type to a label, target package and payIndex, then calls loadPayUrl. loadPayUrl runs
 * on a worker thread, may replace payUrl with the body fetched by fetchText, and posts one message
 * whose what code (1 error, 2 encode locally, 3 load image, 4 open as link) handleMessage turns
 * into a drawn code, a loaded image or an outgoing intent. The two action buttons start disabled
 * and are enabled by handleMessage; click tag 2 then queries the order status, and
 * rechargeCallback routes to the success or failure screens.
 */
package com.bririvan.pcddd.ui.activity.main;

import android.content.ComponentName;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.OnlinePayCodeBinding;
import com.bririvan.pcddd.bean.recharge.PayType;
import com.bririvan.pcddd.bean.recharge.RechargeStatus;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.ui.widget.listener.ActionCallback;
import com.bririvan.pcddd.ui.widget.dialog.common.MessageDialog;
import com.bririvan.pcddd.util.ClickUtils;
import com.bririvan.pcddd.util.BitmapUtils;
import com.bririvan.pcddd.util.LogUtil;
import com.bririvan.pcddd.util.ToastUtil;
import com.bririvan.pcddd.ui.activity.main.recharge.RechargeFailureActivity;
import com.bririvan.pcddd.ui.activity.main.recharge.RechargeSuccessActivity;
import com.yanzhenjie.nohttp.o;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;

/**
 * 二维码支付_在线支付
 */

public class OnlinePayCodeActivity extends BaseActivity {

    private OnlinePayCodeBinding binding;
    private int payType; //支付方式类型 1银联 2支付宝 3微信 4QQ 5京东 6百度 7云闪付
    private String payTypeName = ""; //支付方式名称
    private PayType.Data payData; //支付类型
    /**
     * Set from payType in onCreate: 0 to 5 pick the prompt and the app launched from the jump
     * dialog, while 6 (payType 1) makes handleMessage open the link without checking for an
     * installed app.
     */
    private int payIndex = 0; //支付类型索引
    /**
     * One dialog is reused for error text, jump prompts and status messages; each use replaces the
     * message, and the confirm callback stays until onClick sets it or rechargeCallback clears it.
     */
    private MessageDialog dialog;
    /**
     * Starts as the Intent's URL; for resolve types 1, 2, 4 and 5 the worker thread overwrites it
     * with the fetched response body, which handleMessage then encodes, loads or opens.
     */
    private String payUrl = ""; //支付URL
    private String orderNumber = ""; //订单号
    private String money = ""; //充值金额
    private int sdkEffective; //App支付是否有效
    /**
     * Stays empty when payType is outside 2 to 7, so isAppInstalled then finds no match and
     * returns false.
     */
    private String packageName = ""; //所需打开的app包名
    private String appName = ""; //所需打开手机app软件名称(中文名称)
    /**
     * Types 4 and 5 also hide the remark text and open the fetched address as a link instead of
     * showing a code.
     */
    private int resolveType; //解析方式：1、2、4、5先请求支付地址，3直接加载二维码图片

    /**
     * The Intent must carry the PayType.Data under the "date" key; without it the
     * getIsSdkEffective call fails before any view is set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        payData = (PayType.Data) intent.getSerializableExtra("date");
        payUrl = intent.getStringExtra("payurl");
        orderNumber = intent.getStringExtra("result");
        money = intent.getStringExtra("money");
        sdkEffective = payData.getIsSdkEffective();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_online_paycode);
        binding.setActivity(this);
        binding.tvOrderNumber.setText(getResources().getString(R.string.order_number) + orderNumber);
        binding.tvMoney.setText(getResources().getString(R.string.pay_money) + money + "元");
        dialog = new MessageDialog(this);

        payType = payData.getPayType();
        resolveType = payData.getResolveType();
        if (resolveType == 4 || resolveType == 5) {
            binding.tvRemark.setVisibility(View.GONE);
        } else {
            binding.tvRemark.setText(payData.getPaymentRemark());
        }

        // Example: payType 4 sets payIndex 2, which onClick uses to pick both the prompt text and
        // the app to launch. A payType outside 1 to 7 leaves payIndex at 0 and the label, app name
        // and package empty.
        if (payType == 1) {
            payIndex = 6;
            binding.tvPayType.setText(R.string.yl_pay);
            payTypeName = "银联支付";
        } else if (payType == 2) {
            binding.tvPayType.setText(R.string.ali_pay);
            payIndex = 1;
            payTypeName = "支付宝支付";
            appName = "支付宝";
            packageName = "com.eg.android.AlipayGphone";
        } else if (payType == 3) {
            binding.tvPayType.setText(R.string.wechat_pay);
            payIndex = 0;
            payTypeName = "微信支付";
            appName = "微信";
            packageName = "com.tencent.mm";
        } else if (payType == 4) {
            binding.tvPayType.setText(R.string.qq_pay);
            payIndex = 2;
            payTypeName = "QQ支付";
            appName = "QQ";
            packageName = "com.tencent.mobileqq";
        } else if (payType == 5) {
            binding.tvPayType.setText(R.string.jd_pay);
            payTypeName = "京东钱包支付";
            appName = "京东钱包";
            packageName = "com.wangyin.payment";
            payIndex = 3;
        } else if (payType == 6) {
            binding.tvPayType.setText(R.string.bd_pay);
            payTypeName = "百度钱包支付";
            appName = "百度钱包";
            packageName = "com.baidu.wallet";
            payIndex = 4;
        } else if (payType == 7) {
            binding.tvPayType.setText(R.string.ylqb_pay);
            payTypeName = "银联钱包支付";
            payIndex = 5;
            appName = "云闪付";
            packageName = "com.unionpay";
        }
        // Both buttons stay disabled until handleMessage has a code or link to offer; the error
        // paths leave them disabled.
        binding.btnSaveQrCode.setEnabled(false);
        binding.btnPaid.setEnabled(false);

        // loadPayUrl only starts the thread, so failures inside it reach handleMessage as code 1
        // rather than this catch.
        try {
            loadPayUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getPayTypeName() {
        return payTypeName;
    }

    /**
     * Network work happens off the UI thread and its outcome is reported through a single message
     * that is sent on every path. With an unknown resolveType and a non-empty payUrl, what stays
     * 0, which handleMessage ignores.
     */
    private void loadPayUrl() throws Exception {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = getHandler().obtainMessage();
                try {
                    // An empty or null URL marks the message as an error, but the switch still
                    // runs: for types 1, 2, 4 and 5 fetchText cannot build a URL from it and
                    // throws, so the catch sets 1 again, and type 3 keeps the 1 through the check
                    // below.
                    if (payUrl == null || payUrl.equals("")) {
                        msg.what = 1;
                        dialog.setMessage(getResources().getString(R.string.later_on));
                    }
                    LogUtil.log("支付", "mPayType=" + resolveType);
                    switch (resolveType) {
                        case 1: //请求内容后生成二维码
                            payUrl = fetchText(payUrl);
                            msg.what = 2;
                            break;
                        case 2: //请求二维码图片地址
                            payUrl = fetchText(payUrl);
                            msg.what = 3;
                            break;
                        case 3: //直接加载二维码图片
                            // Keeps the error code set above for an empty URL instead of trying to
                            // load no image.
                            if (msg.what != 1) {
                                msg.what = 3;
                            }
                            break;
                        case 4:
                        case 5:
                            payUrl = fetchText(payUrl);
                            msg.what = 4;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    msg.what = 1;
                    e.printStackTrace();
                }
                getHandler().sendMessage(msg);
            }
        }).start();
    }

    /**
     * Runs the UI step chosen by the worker thread's code; codes other than 1 to 4 do nothing.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                dialog.setMessage(getResources().getString(R.string.later_on));
                dialog.show();
                break;
            case 2:
                // Encodes the fetched text as a code of about 300 by 300 pixels; createQrCode
                // returns null when encoding fails, which shows the same message as code 1.
                Bitmap bitmap = createQrCode(payUrl, 300, 300, null);
                if (bitmap != null) {
                    binding.btnSaveQrCode.setEnabled(true);
                    binding.btnPaid.setEnabled(true);
                    binding.ivQrCode.setImageBitmap(bitmap);
                } else {
                    dialog.setMessage(getResources().getString(R.string.later_on));
                    dialog.show();
                }
                break;
            case 3:
                // Glide is not started for a destroyed activity; the buttons are enabled either
                // way, before the image has finished loading.
                if (!isDestroyed()) {
                    Glide.with(this)
                            .load(payUrl)
                            .placeholder(R.drawable.img_erweima_default)
                            .dontAnimate()
                            .into(binding.ivQrCode);
                }
                binding.btnSaveQrCode.setEnabled(true);
                binding.btnPaid.setEnabled(true);
                break;
            case 4:
                // Shows a fixed image instead of a code because this path hands the user to an
                // outside app.
                binding.ivQrCode.setBackgroundResource(R.drawable.img_erweima_zhifu);
                // Trimmed so that leading or trailing whitespace in the response body does not end
                // up in the parsed Uri.
                payUrl = payUrl.trim();
                binding.btnPaid.setEnabled(true);
                // For payIndex 6 the link goes to whatever app handles it, and if none does,
                // startActivity throws and the catch shows a toast. Every other type first needs
                // its package from onCreate to be installed, otherwise only a toast asks the user
                // to install the app.
                if (payIndex == 6){
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(payUrl);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.show("此充值方式暂不可用");
                    }
                } else {
                    if (isAppInstalled()) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(payUrl);
                            intent.setData(content_url);
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.show("此充值方式暂不可用");
                        }
                    } else {
                        ToastUtil.show("您尚未安装" + appName + "，请下载安装");
                    }
                }

                break;
        }

    }

    /**
     * Linear scan of every installed package for an exact name match; a null list or an empty
     * packageName gives false.
     */
    public boolean isAppInstalled() {
        PackageManager packageManager = getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals(packageName))
                    return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the clicked view's tag, which must be an Integer or the cast fails: 0 closes
     * the screen, 1 prompts to save the code and open the payment app, 2 asks the server for the
     * order status. Other tags do nothing.
     */
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        int flag = (int) view.getTag();
        switch (flag) {
            case 0: //返回
                finish();
                break;
            case 1: //跳转
                if (payIndex == 0) {
                    dialog.setMessage(getResources().getString(R.string.open_wechat_msg));
                    dialog.show();
                } else if (payIndex == 1) {
                    dialog.setMessage(getResources().getString(R.string.open_ali_msg));
                    dialog.show();
                } else if (payIndex == 2) {
                    dialog.setMessage(getResources().getString(R.string.open_qq_msg));
                    dialog.show();
                } else if (payIndex == 3) {
                    dialog.setMessage(getResources().getString(R.string.open_jd_msg));
                    dialog.show();
                } else if (payIndex == 4) { // 百度
                    dialog.setMessage(getResources().getString(R.string.open_bd_msg));
                    dialog.show();
                } else if (payIndex == 5) { // 云闪付
                    dialog.setMessage(getResources().getString(R.string.open_ysf_msg));
                    dialog.show();
                }
                // The confirm action saves whatever ivQrCode currently draws to the gallery and
                // then, whether or not that worked, launches the app selected by payIndex.
                dialog.setOnConfirmCallback(new ActionCallback() {
                    @Override
                    public void onAction(Object obj) {
                        if (hasStoragePermission()) {
                            // The drawing cache has to be on to read the view as a bitmap, and it
                            // is switched off again right after saving so the cached bitmap is not
                            // held.
                            binding.ivQrCode.setDrawingCacheEnabled(true);
                            Bitmap bMap = binding.ivQrCode.getDrawingCache();
                            boolean isOK =
                                    BitmapUtils.saveImageToGallery(o.a(), bMap, o.a().getString(R.string.app_name));
                            binding.ivQrCode.setDrawingCacheEnabled(false);
                            // A failed save shows no message; the app launch below still runs.
                            if (isOK) {
                                ToastUtil.show("已成功保存二维码");
                            }
                        } else {
                            ToastUtil.show("请先开启文件读写权限!");
                        }
                        // This branch starts a fixed launcher activity by component name, while
                        // the others ask PackageManager for the package's launch intent. If that
                        // package is missing, getLaunchIntentForPackage returns null and
                        // startActivity throws, which each catch turns into an app-specific toast.
                        if (payIndex == 0) { //跳转微信
                            try {
                                Intent intent = new Intent();
                                ComponentName cmp = new ComponentName(
                                        "com.tencent.mm",
                                        "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivityForResult(intent, 0);
                            } catch (Exception e) {
                                ToastUtil.show(getResources().getString(R.string.no_wechat));
                            }
                        } else if (payIndex == 1) { //跳转支付宝
                            try {
                                PackageManager packageManager = getPackageManager();
                                Intent intent = packageManager
                                        .getLaunchIntentForPackage("com.eg.android.AlipayGphone");
                                startActivity(intent);
                            } catch (Exception e) {
                                ToastUtil.show(getResources().getString(R.string.no_ali));
                            }
                        } else if (payIndex == 2) { //跳转qq
                            try {
                                PackageManager packageManager = getPackageManager();
                                Intent intent = packageManager
                                        .getLaunchIntentForPackage("com.tencent.mobileqq");
                                startActivity(intent);
                            } catch (Exception e) {
                                ToastUtil.show(getResources().getString(R.string.no_qq));
                            }
                        } else if (payIndex == 3) { //跳转京东
                            try {
                                PackageManager packageManager = getPackageManager();
                                Intent intent = packageManager
                                        .getLaunchIntentForPackage("com.wangyin.payment");
                                startActivity(intent);
                            } catch (Exception e) {
                                ToastUtil.show(getResources().getString(R.string.no_jd));
                            }
                        } else if (payIndex == 4) { //跳转百度钱包
                            try {
                                PackageManager packageManager = getPackageManager();
                                Intent intent = packageManager
                                        .getLaunchIntentForPackage("com.baidu.wallet");
                                startActivity(intent);
                            } catch (Exception e) {
                                ToastUtil.show(getResources().getString(R.string.no_bd));
                            }
                        } else if (payIndex == 5) { //跳转云闪付
                            try {
                                PackageManager packageManager = getPackageManager();
                                Intent intent = packageManager
                                        .getLaunchIntentForPackage("com.unionpay");
                                startActivity(intent);
                            } catch (Exception e) {
                                ToastUtil.show(getResources().getString(R.string.no_ysf));
                            }

                        }
                    }
                });
                break;
            case 2: //已经打开了
                // The answer arrives in rechargeCallback; nothing on this screen changes until
                // then.
                UserManager.getInstance().queryRechargeStatus(orderNumber, rechargeCallback);
                break;
        }
    }

    /**
     * 生成二维码
     * param contents 内容
     * param width 二维码宽度
     * param height 二维码高度
     * param img 未使用，可为null
     * return 二维码图片，失败时为null
     */
    public static Bitmap createQrCode(String contents, int width, int height, Bitmap img) {
        // Encodes with UTF-8, error correction level H and a one-module margin, crops away the
        // white border with cropMatrix, then paints set modules opaque black and the rest opaque
        // white into an ARGB_8888 bitmap. Any exception, such as one thrown for empty contents,
        // gives null.
        Bitmap bitmap = null;
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // 字符转码格式设置
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错级别设置
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 空白边距设置
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix =
                    new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
            matrix = cropMatrix(matrix);
            // Row-major buffer: pixel (x, y) sits at y * width + x, the layout setPixels reads
            // with a stride equal to the width. For a width of 250, pixel (3, 2) lands at index
            // 503.
            int[] pixels =
                    new int[matrix.getWidth() * matrix.getHeight()];
            //下面这里按照二维码的算法，逐个生成二维码的图片，
            //两个for循环是图片横列扫描的结果
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * matrix.getWidth() + x] = 0xff000000;
                    } else {
                        pixels[y * matrix.getWidth() + x] = 0xffffffff;
                    }
                }
            }
            //生成二维码图片的格式，使用ARGB_8888
            bitmap = Bitmap
                    .createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrix.getWidth(), 0, 0, matrix.getWidth(), matrix.getHeight());

        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 截取matrix，去掉四周的空白
     */
    public static BitMatrix cropMatrix(BitMatrix matrix) {
        // getEnclosingRectangle gives left, top, width and height of the set bits; for example [4,
        // 4, 290, 290] makes a 291 by 291 matrix copied from (4, 4) onward. A matrix with no set
        // bits yields null here, and the resulting exception is caught in createQrCode.
        int[] enclosingRectangle = matrix.getEnclosingRectangle(); // [left, top, width, height]
        int croppedWidth = enclosingRectangle[2] + 1;
        int croppedHeight = enclosingRectangle[3] + 1;
        BitMatrix newMatrix = new BitMatrix(croppedWidth, croppedHeight);
        newMatrix.clear();
        for (int x = 0; x < croppedWidth; x++) {
            for (int y = 0; y < croppedHeight; y++) {
                if (matrix.get(enclosingRectangle[0] + x, enclosingRectangle[1] + y))
                    newMatrix.set(x, y);
            }
        }
        return newMatrix;
    }

    /**
     * @param url 　要抓取的网页的地址
     * @return 网页内容
     */
    public static String fetchText(String url) throws Exception {
        // Sends a POST with an empty body and returns the whole response decoded as UTF-8. Connect
        // and read each time out after five seconds, and a status of 400 or above makes
        // getInputStream throw, so callers see both as exceptions. Android rejects this network
        // call on the main thread, which is why loadPayUrl runs it on a worker thread.
        URL getUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) getUrl.openConnection();
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(5 * 1000);
        conn.setReadTimeout(5 * 1000);
        try {
            InputStream sin = conn.getInputStream();
            byte[] data = readStream(sin);
            return new String(data, "UTF-8");
        } finally {
            // Runs on both the success and the exception path, so the connection is always
            // released.
            conn.disconnect();
        }
    }

    public static byte[] readStream(InputStream sin) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int len = 0;
        // Reads in 1 KB chunks until end of stream. An empty response gives an empty array. The
        // stream is closed here only when reading succeeds; fetchText's disconnect releases it
        // otherwise.
        while ((len = sin.read(buff)) != -1) {
            baos.write(buff, 0, len);
        }
        sin.close();
        return baos.toByteArray();
    }

    /**
     * Flag 1 opens the success screen with the amount. Flag 0 either shows the still-recharging
     * message in the dialog or opens the failure screen, depending on which phrase msg contains.
     * Any other flag or message does nothing.
     */
    private JsonCallback<RechargeStatus> rechargeCallback = new JsonCallback<RechargeStatus>() {
        @Override
        public void onSuccess(int what, RechargeStatus rechargeStatus) {
            int type = rechargeStatus.getFlag();
            String msg = rechargeStatus.getMsg();
            if (type == 0) {
                if (msg.contains("充值中")) {
                    // Clears the jump action left by onClick, so confirming this status message
                    // does not save the code and launch an app.
                    dialog.setOnConfirmCallback(null);
                    dialog.setMessage(msg);
                    dialog.show();
                } else if (msg.contains("充值失败")) {
                    startActivity(new Intent(OnlinePayCodeActivity.this, RechargeFailureActivity.class));
                }
            } else if (type == 1) {
                Intent intent = new Intent(OnlinePayCodeActivity.this, RechargeSuccessActivity.class);
                intent.putExtra("money", money);
                startActivity(intent);
            }
        }

        @Override
        public void onError(int i) {
            super.onError(i);
        }
    }.setSilent(true);
}
