// Stand-in for the game server's recharge calls: the pay types (online ones, type 1, and the transfer,
// type 2), recharge orders and their status, the transfer account state and its registration, the
// receiving accounts per transfer type (1 bank, 2 Alipay, 3 WeChat) and transfer requests (recorded in
// WalletApi, awaiting review). A recharge answers a pay address on the stand-in's own pay page server
// (127.0.0.1, a free port): POSTed it answers the order's pay link, fetched with GET it is the QR code
// image of that link; opening the pay link (what the payer's wallet does) pays the order, which credits
// the balance. An order unpaid for ten minutes has failed, and its pay link no longer pays it. The online
// pay types are 1 to 7 with resolve types 1, 3, 4 and 5; type 2 (POST answers an image address) is not
// served, since the app's recharge call names no pay type to tell it from type 1.
package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

class RechargeApi {
    /** id, type (1 online, 2 transfer), PayType, title, ResolveType, PaymentRemark */
    private static final Object[][] PAY_TYPES = {
            {1, 1, 3, "微信扫码支付", 1, "请在10分钟内完成支付"},
            {2, 1, 2, "支付宝扫码支付", 3, "请在10分钟内完成支付"},
            {3, 1, 4, "QQ钱包支付", 4, "请在10分钟内完成支付"},
            {5, 1, 1, "银联支付", 5, "请在10分钟内完成支付"},
            {6, 1, 5, "京东钱包扫码支付", 1, "请在10分钟内完成支付"},
            {7, 1, 6, "百度钱包扫码支付", 3, "请在10分钟内完成支付"},
            {8, 1, 7, "云闪付扫码支付", 1, "请在10分钟内完成支付"},
            {4, 2, 1, "转账汇款", 0, "转账后请提交付款人及金额，审核后到账"},
    };
    /** id, transfer type, bank_name, account_name, account_no */
    private static final Object[][] ACCOUNTS = {
            {1, 1, "中国工商银行", "王收款", "6222020100001234"},
            {2, 1, "中国建设银行", "王收款", "6217000010005678"},
            {3, 2, "支付宝", "王收款", "pay@pcdd.example"},
            {4, 3, "微信", "王收款", "wx_pcdd_pay"},
    };
    private static final long UNPAID_LIMIT = 10 * 60 * 1000;

    private static class Order {
        GameServer.User user;
        double money;
        long time = System.currentTimeMillis();
        boolean paid;
    }

    private static final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** user name -> real name registered for transfers */
    private static final Map<String, String> realNames = new ConcurrentHashMap<>();
    private static GameServer server;
    private static HttpServer pages;

    static void register(GameServer s) {
        server = s;
        realNames.put("test", "测试玩家");
        s.on("payType", (user, form) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] t : PAY_TYPES) {
                list.add(GameServer.ok("id", t[0], "type", t[1], "PayType", t[2], "title", t[3], "ResolveType", t[4],
                        "PaymentRemark", t[5], "min_paymoney", 10, "max_paymoney", 5000, "IsEffective", 1));
            }
            return GameServer.ok("result", list);
        });
        s.on("recharge", (user, form) -> {
            Order order = new Order();
            order.user = user;
            try {
                order.money = Double.parseDouble(form.get("money"));
            } catch (RuntimeException e) {
                return GameServer.fail(2, "充值金额错误");
            }
            String number = "CZ" + System.nanoTime();
            orders.put(number, order);
            return GameServer.ok("result", number, "payurl", pageServer() + "/pay/" + number);
        });
        s.on("rechargeStatus", (user, form) -> {
            Order order = orders.get(String.valueOf(form.get("order_number")));
            if (order == null || order.user != user) {
                return GameServer.fail(2, "订单不存在");
            }
            if (order.paid) {
                return GameServer.ok("msg", "充值成功");
            }
            boolean failed = System.currentTimeMillis() - order.time > UNPAID_LIMIT;
            return GameServer.fail(0, failed ? "充值失败，订单已超时" : "充值中，请完成支付后再查询");
        });
        s.on("oauthUserState", (user, form) -> GameServer.ok("state", realNames.containsKey(user.name()) ? 0 : 1));
        s.on("registeOauthUser", (user, form) -> {
            String name = form.get("real_name");
            if (name == null || name.isEmpty()) {
                return GameServer.fail(2, "请填写真实姓名");
            }
            realNames.put(user.name(), name);
            return GameServer.ok("msg", "登记成功");
        });
        s.on("bankList", (user, form) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] a : ACCOUNTS) {
                if (String.valueOf(a[1]).equals(form.get("type"))) {
                    list.add(GameServer.ok("id", a[0], "bank_name", a[2], "account_name", a[3], "account_no", a[4]));
                }
            }
            return GameServer.ok("result", list);
        });
        s.on("bankTransfer", (user, form) -> transfer(user, form, true));
        s.on("weAliTransfer", (user, form) -> transfer(user, form, false));
    }

    /** A transfer into a receiving account of the screen's kind (bank or not), kept for review. */
    private static Map<String, Object> transfer(GameServer.User user, Map<String, String> form, boolean bank) {
        for (Object[] a : ACCOUNTS) {
            if (String.valueOf(a[0]).equals(form.get("account_id")) && a[1].equals(1) == bank) {
                double money;
                try {
                    money = Double.parseDouble(form.get("money"));
                } catch (RuntimeException e) {
                    money = 0;
                }
                if (!(money > 0) || form.get("payer") == null || form.get("payer").isEmpty()) {
                    return GameServer.fail(2, "请填写付款人及正确的金额");
                }
                WalletApi.record(user, "transfer", "payment_id", a[1], "money", GameServer.money(money),
                        "bank_name", a[2], "account", a[4], "status", "审核中");
                return GameServer.ok("msg", "提交成功，请等待审核");
            }
        }
        return GameServer.fail(2, "收款账户不存在");
    }

    /** The pay page server's address, started on first use. */
    private static synchronized String pageServer() {
        if (pages == null) {
            try {
                pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            pages.createContext("/", RechargeApi::page);
            pages.start();
        }
        return "http://127.0.0.1:" + pages.getAddress().getPort();
    }

    /** /pay/N: POST the pay link, GET its QR code image; /paid/N: pays order N, unless it has failed. */
    private static void page(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Order order = path.length == 3 ? orders.get(path[2]) : null;
        String link = order == null ? null : pageServer() + "/paid/" + path[2];
        byte[] body;
        String type = "text/plain; charset=utf-8";
        if (order == null) {
            body = "订单不存在".getBytes("UTF-8");
        } else if (path[1].equals("paid") && !order.paid && System.currentTimeMillis() - order.time > UNPAID_LIMIT) {
            body = "订单已超时".getBytes("UTF-8");
        } else if (path[1].equals("paid")) {
            synchronized (server) {
                if (!order.paid) {
                    order.paid = true;
                    order.user.balance += order.money;
                    WalletApi.record(order.user, "recharge", "order_no", path[2], "money", GameServer.money(order.money),
                            "pay_name", "在线支付", "status", "已到账");
                }
            }
            body = "支付成功".getBytes("UTF-8");
        } else if (exchange.getRequestMethod().equals("POST")) {
            body = link.getBytes("UTF-8");
        } else {
            body = qrImage(link);
            type = "image/png";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(order == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] qrImage(String text) throws IOException {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (com.google.zxing.WriterException e) {
            throw new IOException(e);
        }
    }
}
