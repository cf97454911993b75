// Stand-in for the mall's server: the app's API, prepay calls and images, all state in memory.
package mallserver;

import com.dj.dingjunmall.easypay.bean.GetAliPayPrePayInfoBean;
import com.dj.dingjunmall.easypay.bean.GetWechatPrePayInfoBean;
import com.dj.dingjunmall.easypay.bean.PayRequestBean;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.address.AddressBean;
import com.dj.dingjunmall.http.bean.address.MemberAddressBean;
import com.dj.dingjunmall.http.bean.cart.GetCartListBean;
import com.dj.dingjunmall.http.bean.coupon.CouponBean;
import com.dj.dingjunmall.http.bean.coupon.GetCouponProductListBean;
import com.dj.dingjunmall.http.bean.coupon.GetMeCouponBean;
import com.dj.dingjunmall.http.bean.evaluation.GetEvaluationListBean;
import com.dj.dingjunmall.http.bean.evaluation.GetEvaluationListBean.ContentBean;
import com.dj.dingjunmall.http.bean.evaluation.GetEvaluationListBean.ContentBean.DetailImagesBean;
import com.dj.dingjunmall.http.bean.evaluation.GetEvaluationListBean.ContentBean.EvaluationReplyListBean;
import com.dj.dingjunmall.http.bean.evaluation.GetEvaluationListBean.ContentBean.MemberBriefBean;
import com.dj.dingjunmall.http.bean.evaluation.ReplyBean;
import com.dj.dingjunmall.http.bean.evaluation.ThumbUpBean;
import com.dj.dingjunmall.http.bean.goods.GetGoodsCategoryBean;
import com.dj.dingjunmall.http.bean.goods.GetGoodsDetailBean;
import com.dj.dingjunmall.http.bean.goods.GetGoodsRecommendCategoryBean;
import com.dj.dingjunmall.http.bean.goods.GetGoodsSkuBean;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.http.bean.home.BannerImgBean;
import com.dj.dingjunmall.http.bean.home.GetHomeGoodsBean;
import com.dj.dingjunmall.http.bean.home.GetHomeImagesBean;
import com.dj.dingjunmall.http.bean.login.GetUserInfoBean;
import com.dj.dingjunmall.http.bean.login.LoginBean;
import com.dj.dingjunmall.http.bean.order.CalculateTotalPriceBean;
import com.dj.dingjunmall.http.bean.order.CreateOrderBean;
import com.dj.dingjunmall.http.bean.order.GetOrderCountBean;
import com.dj.dingjunmall.http.bean.order.GetOrderListBean;
import com.dj.dingjunmall.http.bean.order.ProductPreOrderBean;
import com.dj.dingjunmall.http.bean.user.AdvertisementImgBean;
import com.dj.dingjunmall.http.bean.user.BalancePayBean;
import com.dj.dingjunmall.http.bean.user.CheckBalancePwdBean;
import com.dj.dingjunmall.http.bean.user.UploadFileBean;
import com.dj.dingjunmall.http.request_bean.address.MemberAddressAddRequestBean;
import com.dj.dingjunmall.http.request_bean.cart.AddCartRequestBean;
import com.dj.dingjunmall.http.request_bean.coupon.GetAvailableCouponRequestBean;
import com.dj.dingjunmall.http.request_bean.coupon.GetCouponProductListRequestBean;
import com.dj.dingjunmall.http.request_bean.coupon.GetProductCouponListRequestBean;
import com.dj.dingjunmall.http.request_bean.evaluation.CreateEvaluationRequestBean;
import com.dj.dingjunmall.http.request_bean.evaluation.ReplyRequestBean;
import com.dj.dingjunmall.http.request_bean.evaluation.ThumbUpRequestBean;
import com.dj.dingjunmall.http.request_bean.order.DoApplyRejectRequestBean;
import com.dj.dingjunmall.http.request_bean.order.DoCancelRequestBean;
import com.dj.dingjunmall.http.request_bean.order.GetOrderListRequestBean;
import com.dj.dingjunmall.http.request_bean.order.OneProductPreOrderRequestBean;
import com.dj.dingjunmall.http.request_bean.search.SearchProductRequestBean;
import com.dj.dingjunmall.http.request_bean.user.BalancePayRequestBean;
import com.dj.dingjunmall.http.request_bean.user.CheckBalancePwdRequestBean;
import com.dj.dingjunmall.http.request_bean.user.RedeemCodeRechargeRequestBean;
import com.dj.dingjunmall.util.ConstantsUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static mallserver.State.*;

/**
 * Start with {@link #start(int)}; tests read and change {@link #state} directly.
 */
public class MallServer implements HttpHandler {
    public static final String DIR = "stubs/mallserver/";
    public static final String[] STATUSES = {"UN_PAY", "PAYED", "DELIVERED", "RECEIVED", "APPLY_REJECTED", "REJECTED", "CANCEL"};
    // Goods per page (the server's choice)
    static final int PAGE_SIZE = 10;
    // code != 200: app says coupon/points unusable; values unseen
    static final int COUPON_UNUSABLE = 201, POINT_UNUSABLE = 202;

    public State state;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private HttpServer http;
    private String failing;

    private MallServer(State state) {
        this.state = state;
    }

    /** port 0 = a free port. State is loaded fresh from seed.json (path relative to the working directory). */
    public static MallServer start(int port) throws IOException {
        MallServer server = new MallServer(State.load(DIR + "seed.json"));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("mall server on http://127.0.0.1:" + start(Integer.parseInt(args[0])).getPort() + "/");
    }

    /** Back to the seeded state (tests start each case from it). */
    public synchronized void reset() throws IOException {
        state = State.load(DIR + "seed.json");
        failing = null;
    }

    /** The next request for this path (e.g. "evaluation") fails with a server error. */
    public synchronized void failNext(String path) {
        failing = path;
    }

    /** The latest code sent to this mobile, or null. */
    public synchronized String getVerifyCode(String mobile) {
        return state.verifyCodes.get(mobile);
    }

    /** Server side step: PAYED -> DELIVERED with a shipping code and date. */
    public synchronized void deliverOrder(String orderId) {
        Order o = state.order(orderId);
        move(o, "DELIVERED", "PAYED");
        o.shippingCode = "SF" + (System.currentTimeMillis() % 10000000000L);
        o.shippingDate = System.currentTimeMillis();
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Req {
        String method, path, contentType;
        String[] seg;
        Map<String, String> q = new HashMap<>();
        byte[] body;
        List<String> args = new ArrayList<>();

        boolean at(String m, String pattern) {
            String[] p = pattern.split("/");
            if (!m.equals(method) || p.length != seg.length) return false;
            args.clear();
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("*")) args.add(seg[i]);
                else if (!p[i].equals(seg[i])) return false;
            }
            return true;
        }

        String arg(int i) {
            return args.get(i);
        }
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().replaceFirst("^/", "");
            r.seg = r.path.split("/");
            if (r.path.equals(failing)) {
                failing = null;
                throw new Fail(500, "服务器繁忙");
            }
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            r.body = readAll(ex.getRequestBody());
            parseForm(ex.getRequestURI().getRawQuery(), r.q);
            if (r.contentType != null && r.contentType.startsWith("application/x-www-form-urlencoded"))
                parseForm(new String(r.body, StandardCharsets.UTF_8), r.q);
            Object result = route(r);
            if (result == null) {
                out = new byte[0];
            } else if (result instanceof byte[]) {
                out = (byte[]) result;
                type = out.length > 0 && out[0] == (byte) 0xFF ? "image/jpeg" : "image/png";
            } else {
                out = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            code = f.code;
            out = error(f.getMessage());
        } catch (Throwable e) {
            e.printStackTrace();
            code = 500;
            out = error(String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private byte[] error(String message) {
        ErrorResult e = new ErrorResult();
        e.setMessage(message);
        return gson.toJson(e).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private <T> T body(Req r, Class<T> type) {
        return gson.fromJson(new String(r.body, StandardCharsets.UTF_8), type);
    }

    /** A state object as the app's bean: same JSON shape. */
    private <T> T as(Object state, Type bean) {
        return gson.fromJson(gson.toJsonTree(state), bean);
    }

    private Object route(Req r) throws IOException {
        State s = state;
        // Account (no login)
        if (r.at("POST", "admin/login")) {
            Member m = s.memberByMobile(r.q.get("username"));
            if (m == null || m.password == null || !m.password.equals(r.q.get("password")))
                throw new Fail(406, "用户名或密码错误");
            return login(m);
        }
        if (r.at("POST", "code/login")) {
            Member m = s.memberByMobile(r.q.get("username"));
            if (m == null || !codeOk(m.mobile, r.q.get("code"))) throw new Fail(406, "验证码错误");
            return login(m);
        }
        if (r.at("GET", "verifyCode")) {
            // SMS gateway stand-in: print and keep the code
            String mobile = r.q.get("mobile"), code = String.format("%06d", random.nextInt(1000000));
            s.verifyCodes.put(mobile, code);
            System.out.println("verify code for " + mobile + ": " + code);
            return null;
        }
        if (r.at("GET", "verify/verifyCode")) return codeOk(r.q.get("mobile"), r.q.get("code"));
        if (r.at("POST", "register")) {
            String mobile = r.q.get("mobile"), password = r.q.get("password");
            if (!codeOk(mobile, r.q.get("code"))) throw new Fail(406, "验证码错误");
            if (s.memberByMobile(mobile) != null) throw new Fail(406, "该手机号已注册");
            if (password == null || password.isEmpty()) throw new Fail(406, "请输入密码");
            Member m = new Member();
            m.id = s.newId("m");
            m.mobile = mobile;
            m.password = password;
            m.name = mobile; // evaluations need a name: mobile
            s.members.add(m);
            return null;
        }
        if (r.at("POST", "editPwd")) {
            String mobile = r.q.get("mobile"), password = r.q.get("password");
            Member m = s.memberByMobile(mobile);
            if (!codeOk(mobile, r.q.get("code"))) throw new Fail(406, "验证码错误");
            if (m == null) throw new Fail(406, "该手机号未注册");
            if (password == null || !password.equals(r.q.get("repassword"))) throw new Fail(406, "两次输入的密码不一致");
            m.password = password;
            return null;
        }
        // Images
        if (r.at("GET", "attachment/download/*")) {
            byte[] b = s.uploads.get(r.arg(0));
            return b != null ? b : file("images/" + r.arg(0) + ".png"); // seed attachment x is images/x.png
        }
        if (r.method.equals("GET") && r.path.startsWith("images/")) return file(r.path);
        // Home and goods (no login)
        if (r.at("GET", "advertisementImg")) return as(s.advertisements, new TypeToken<List<AdvertisementImgBean>>() {}.getType());
        if (r.at("GET", "carouselImg")) return as(s.carousel, new TypeToken<List<GetHomeImagesBean>>() {}.getType());
        if (r.at("GET", "bannerImg")) return as(s.banners, new TypeToken<List<BannerImgBean>>() {}.getType());
        if (r.at("GET", "productCategory/getAllProductCategory"))
            return as(s.categories, new TypeToken<List<GetGoodsCategoryBean>>() {}.getType());
        if (r.at("GET", "recommendCategory/getAllProductRecommendCategory"))
            return as(s.recommendCategories, new TypeToken<List<GetGoodsRecommendCategoryBean>>() {}.getType());
        if (r.at("GET", "product/homePage")) {
            GetHomeGoodsBean b = new GetHomeGoodsBean();
            b.setActiveProduct(goods(p -> p.activityImageUrl != null));
            b.setRecommendProduct(goods(p -> p.recommendImageUrl != null));
            return b;
        }
        if (r.at("GET", "product/getProductsByCategoryId/*/*")) {
            String id = r.arg(1);
            return page(goods(p -> id.equals(p.categoryId)), Integer.parseInt(r.arg(0)), PAGE_SIZE);
        }
        if (r.at("GET", "product/getProductByRecommendCategoryId/*/*/*")) {
            String id = r.arg(2);
            return page(goods(p -> p.recommendCategoryIds.contains(id)), Integer.parseInt(r.arg(0)), Integer.parseInt(r.arg(1)));
        }
        if (r.at("POST", "product/searchProduct")) {
            SearchProductRequestBean b = body(r, SearchProductRequestBean.class);
            String name = b.getProductName() == null ? "" : b.getProductName();
            return page(goods(p -> p.name.contains(name)), b.getPageNum(), b.getPageSize());
        }
        if (r.at("GET", "product/detail/*")) return detail(product(r.arg(0)));
        if (r.at("GET", "product/*/sku/*")) {
            String ids = r.arg(1);
            Sku k = first(product(r.arg(0)).skus, x -> x.itemIds.equals(ids));
            if (k == null) throw new Fail(406, "该规格不存在");
            GetGoodsSkuBean b = new GetGoodsSkuBean();
            b.setId(k.id);
            if (k.coverImageId != null) {
                b.setCoverImage(new GetGoodsSkuBean.CoverImageBean());
                b.getCoverImage().setId(k.coverImageId);
            }
            b.setPrice(money(k.price));
            b.setStockCount(k.stockCount);
            return b;
        }
        if (r.at("GET", "evaluation")) return evaluations(r, null);
        if (r.at("POST", "api/coupon/findProductGetCouponList/*")) {
            String pid = r.arg(0);
            Member m = s.member(body(r, GetProductCouponListRequestBean.class).getMemberId());
            return coupons(c -> forProduct(c, pid) && (m == null || !m.coupons.contains(c.id)));
        }
        if (!r.path.startsWith("api/") && !r.path.equals("user/info") && !r.path.equals("attachment/upload"))
            throw new Fail(404, "无此接口: " + r.method + " " + r.path);

        // Login needed below
        Member m = s.member(s.tokens.get(r.q.get("access_token")));
        if (m == null) throw new Fail(401, "未登录或登录已过期");
        if (r.at("GET", "user/info")) return userInfo(m);
        if (r.at("POST", "api/member")) {
            GetUserInfoBean b = body(r, GetUserInfoBean.class);
            if (b.getName() != null) m.name = b.getName();
            if (b.getGender() != null) m.gender = b.getGender();
            if (b.getBirthday() != null) m.birthday = b.getBirthday();
            if (b.getHeadPhotoId() != null) m.headPhotoId = b.getHeadPhotoId();
            return null;
        }
        if (r.at("POST", "attachment/upload")) {
            String raw = new String(r.body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + r.contentType.substring(r.contentType.indexOf("boundary=") + 9);
            int start = raw.indexOf("\r\n\r\n", raw.indexOf("name=\"attachments\"")) + 4;
            UploadFileBean u = new UploadFileBean();
            u.setId(s.newId("f"));
            s.uploads.put(u.getId(), Arrays.copyOfRange(r.body, start, raw.indexOf("\r\n" + boundary, start)));
            return Collections.singletonList(u);
        }
        if (r.at("GET", "api/orderForm/count/*")) {
            Map<String, Integer> count = new LinkedHashMap<>();
            for (String status : STATUSES) count.put(status, 0);
            for (Order o : s.orders) if (o.memberId.equals(m.id)) count.merge(o.status, 1, Integer::sum);
            return as(count, GetOrderCountBean.class);
        }
        if (r.at("GET", "api/coupon/count/*")) return m.coupons.size();
        // Pay password, codes, balance
        if (r.at("POST", "api/member/balancePwdCheck")) {
            CheckBalancePwdBean b = new CheckBalancePwdBean();
            b.setCode(m.payPassword != null && m.payPassword.equals(body(r, CheckBalancePwdRequestBean.class).getBalancePassword()));
            return b;
        }
        if (r.at("GET", "api/member/createBalancePwd")) {
            if (!codeOk(m.mobile, r.q.get("code"))) throw new Fail(406, "验证码错误");
            m.payPassword = r.q.get("balancePassword");
            return null;
        }
        if (r.at("GET", "api/member/editBalancePwd")) {
            if (m.payPassword == null || !m.payPassword.equals(r.q.get("oldPassword"))) throw new Fail(406, "原支付密码错误");
            m.payPassword = r.q.get("newPassword");
            return null;
        }
        if (r.at("POST", "api/redeemCode/redeemCodeRecharge")) {
            String code = body(r, RedeemCodeRechargeRequestBean.class).getRedeemCode();
            RedeemCode c = first(s.redeemCodes, x -> x.code.equals(code));
            if (c == null || c.used) throw new Fail(406, "兑换码无效或已使用");
            c.used = true;
            m.balance = roundToCents(m.balance + c.amount);
            return null;
        }
        if (r.at("POST", "api/member/balancePay")) {
            BalancePayRequestBean b = body(r, BalancePayRequestBean.class);
            BalancePayBean res = new BalancePayBean();
            if (m.payPassword == null) res.setCode("NO_PASSWORD");
            else if (!m.payPassword.equals(b.getBalancePassword())) res.setCode("BAD_PASSWORD");
            else {
                Order o = order(m, b.getOrderFormId());
                if (!"UN_PAY".equals(o.status)) throw new Fail(406, "订单不是待支付状态");
                if (m.balance < o.total) throw new Fail(406, "余额不足");
                m.balance = roundToCents(m.balance - o.total);
                o.balance = o.total;
                o.status = "PAYED";
                res.setCode("BALANCE_PAY_SUCCEED");
            }
            return res;
        }
        // Cart
        if (r.at("GET", "api/cart/getCartList")) return cartBean(cart(m));
        if (r.at("POST", "api/cart/addProduct")) {
            Cart c = cart(m);
            for (AddCartRequestBean.Item it : body(r, AddCartRequestBean.class).getItems()) {
                sku(product(it.getProductId()), it.getSkuId());
                // Same goods and spec join the row; new rows checked (rule unseen)
                CartItem line = first(c.items, x -> x.productId.equals(it.getProductId()) && Objects.equals(x.skuId, it.getSkuId()));
                if (line == null) {
                    line = line(it.getProductId(), it.getSkuId(), 0);
                    line.id = s.newId("ci");
                    line.checked = true;
                    c.items.add(line);
                }
                line.count += it.getCount();
            }
            return null;
        }
        if (r.at("POST", "api/cart/item/increase/*")) {
            cartItem(m, r.arg(0)).count++;
            return null;
        }
        if (r.at("POST", "api/cart/item/reduce/*")) {
            cartItem(m, r.arg(0)).count--;
            return null;
        }
        if (r.at("DELETE", "api/cart/item/*")) {
            cart(m).items.remove(cartItem(m, r.arg(0)));
            return null;
        }
        if (r.at("POST", "api/cart/item/check/*") || r.at("POST", "api/cart/item/unCheck/*")) {
            cartItem(m, r.arg(0)).checked = r.seg[3].equals("check");
            return null;
        }
        // Orders
        if (r.at("POST", "api/orderForm/cart/preOrder/*")) {
            Cart c = cart(m);
            if (!c.id.equals(r.arg(0))) throw new Fail(406, "购物车不存在");
            List<CartItem> lines = c.items.stream().filter(i -> i.checked).collect(Collectors.toList());
            if (lines.isEmpty()) throw new Fail(406, "请选择要结算的商品");
            return price(m, lines).pre;
        }
        if (r.at("POST", "api/orderForm/oneProduct/preOrder")) {
            OneProductPreOrderRequestBean b = body(r, OneProductPreOrderRequestBean.class);
            return price(m, Collections.singletonList(line(b.getProductId(), b.getSkuId(), b.getCount()))).pre;
        }
        if (r.at("POST", "api/orderForm/calculateTotalPrice")) {
            Calc c = calc(m, body(r, ProductPreOrderBean.class));
            CalculateTotalPriceBean b = new CalculateTotalPriceBean();
            b.setCode(c.code);
            b.setTotalPrice(c.total);
            return b;
        }
        if (r.at("POST", "api/orderForm/makeOrder")) return makeOrder(m, body(r, ProductPreOrderBean.class));
        if (r.at("POST", "api/orderForm/myOrderList")) {
            GetOrderListRequestBean b = body(r, GetOrderListRequestBean.class);
            String status = b.getStatus() == null || b.getStatus().isEmpty() ? null : b.getStatus();
            List<Order> list = s.orders.stream()
                    .filter(o -> o.memberId.equals(m.id) && (status == null || status.equals(o.status)))
                    .sorted(Comparator.comparingLong((Order o) -> o.createdDate).reversed()).collect(Collectors.toList());
            return page(list, b.getPageNum(), b.getPageSize()).stream().map(this::orderBean).collect(Collectors.toList());
        }
        if (r.at("POST", "api/orderForm/cancel")) {
            move(order(m, body(r, DoCancelRequestBean.class).getId()), "CANCEL", "UN_PAY");
            return null;
        }
        if (r.at("POST", "api/orderForm/receive/*")) {
            move(order(m, r.arg(0)), "RECEIVED", "DELIVERED");
            return null;
        }
        if (r.at("POST", "api/orderForm/applyReject")) {
            DoApplyRejectRequestBean b = body(r, DoApplyRejectRequestBean.class);
            Order o = order(m, b.getId());
            move(o, "APPLY_REJECTED", "PAYED", "DELIVERED", "RECEIVED");
            o.remark = b.getApplyRejectRemark();
            return null;
        }
        if (r.at("POST", "api/orderForm/wechat/unified") || r.at("POST", "api/orderForm/ali/unified")) return prepay(r, m);
        // Address
        if (r.at("GET", "api/address")) {
            String parent = "isNull".equals(r.q.get("id")) ? null : r.q.get("id");
            return s.regions.stream().filter(x -> Objects.equals(x.parentId, parent)).map(x -> region(x.id)).collect(Collectors.toList());
        }
        if (r.at("GET", "api/memberAddress")) {
            return s.addresses.stream().filter(a -> a.memberId.equals(m.id)).map(this::memberAddress).collect(Collectors.toList());
        }
        if (r.at("POST", "api/memberAddress")) {
            MemberAddressAddRequestBean b = body(r, MemberAddressAddRequestBean.class);
            Address a;
            if (b.getId() != null) {
                a = address(m, b.getId());
            } else {
                a = new Address();
                a.id = s.newId("a");
                a.memberId = m.id;
                s.addresses.add(a);
            }
            a.regionId = b.getAddress().getId();
            a.name = b.getName();
            a.tel = b.getTel();
            a.detailAddress = b.getDetailAddress();
            a.postalCode = b.getPostalCode();
            if (b.isDefaultAddress()) setDefault(m, a);
            else a.defaultAddress = false;
            return memberAddress(a);
        }
        if (r.at("DELETE", "api/memberAddress/*")) {
            s.addresses.remove(address(m, r.arg(0)));
            return null;
        }
        if (r.at("POST", "api/memberAddress/defaultAddress/*")) {
            setDefault(m, address(m, r.arg(0)));
            return null;
        }
        // Coupons
        if (r.at("GET", "api/coupon/unClaimed")) return coupons(c -> !m.coupons.contains(c.id));
        if (r.at("POST", "api/coupon/claim")) {
            Coupon c = coupon(body(r, CouponBean.class).getId());
            if (c == null || m.coupons.contains(c.id)) throw new Fail(406, "优惠券不存在或已领取");
            m.coupons.add(c.id);
            return null;
        }
        if (r.at("GET", "api/coupon/member/*")) {
            List<GetMeCouponBean> list = new ArrayList<>();
            for (String id : m.coupons) {
                GetMeCouponBean b = new GetMeCouponBean();
                b.setCoupon(as(coupon(id), CouponBean.class));
                list.add(b);
            }
            return list;
        }
        if (r.at("POST", "api/coupon/available")) {
            GetAvailableCouponRequestBean b = body(r, GetAvailableCouponRequestBean.class);
            List<CartItem> lines = new ArrayList<>();
            if (b.getCartItemIds() != null && !b.getCartItemIds().isEmpty())
                for (String id : b.getCartItemIds()) lines.add(cartItem(m, id));
            else lines.add(line(b.getProductId(), b.getSkuId(), b.getCount()));
            Priced p = price(m, lines);
            return coupons(c -> usable(m, c, p));
        }
        if (r.at("POST", "api/coupon/couponProductList")) {
            GetCouponProductListRequestBean b = body(r, GetCouponProductListRequestBean.class);
            Coupon c = coupon(b.getId());
            if (c == null) throw new Fail(406, "优惠券不存在");
            List<GetCouponProductListBean> list = new ArrayList<>();
            for (Product p : page(s.products.stream().filter(p -> forProduct(c, p.id)).collect(Collectors.toList()), b.getPageNum(), b.getPageSize())) {
                GetCouponProductListBean g = new GetCouponProductListBean();
                g.setId(p.id);
                g.setName(p.name);
                g.setDisplayPrice(money(p.price));
                g.setCoverImage(new GetCouponProductListBean.CoverImageBean());
                g.getCoverImage().setId(p.coverImageUrl.replaceAll("^images/|\\.png$", ""));
                list.add(g);
            }
            return list;
        }
        // Review
        if (r.at("GET", "api/evaluation")) return evaluations(r, m);
        if (r.at("POST", "api/evaluation/create")) {
            CreateEvaluationRequestBean b = body(r, CreateEvaluationRequestBean.class);
            OrderItem item = null;
            for (Order o : s.orders) if (o.memberId.equals(m.id) && item == null) item = first(o.items, i -> i.id.equals(b.getOrderItemId()));
            if (item == null) throw new Fail(406, "订单商品不存在");
            Evaluation e = new Evaluation();
            e.id = s.newId("e");
            e.productId = item.productId;
            e.memberId = m.id;
            e.orderItemId = item.id;
            e.points = b.getPoints();
            e.content = b.getContent();
            e.createdDate = System.currentTimeMillis();
            e.anonymityFlag = b.isAnonymityFlag();
            if (b.getDetailImageIds() != null) e.imageIds.addAll(b.getDetailImageIds());
            s.evaluations.add(e);
            item.evaluateFlag = true;
            return null;
        }
        if (r.at("POST", "api/evaluationThumbUp/thumbUp")) {
            Evaluation e = evaluation(body(r, ThumbUpRequestBean.class).getEvaluationId());
            if (!e.likes.remove(m.id)) e.likes.add(m.id);
            ThumbUpBean b = new ThumbUpBean();
            b.setResult(e.likes.size());
            return b;
        }
        if (r.at("POST", "api/evaluationReply/create")) {
            ReplyRequestBean b = body(r, ReplyRequestBean.class);
            Reply y = new Reply();
            y.memberId = m.id;
            y.replyToMemberId = b.getReplyToMemberId();
            y.content = b.getContent();
            y.createdDate = System.currentTimeMillis();
            evaluation(b.getEvaluationId()).replies.add(y);
            ReplyBean rb = new ReplyBean();
            rb.setMemberBrief(as(brief(m), ReplyBean.MemberBriefBean.class));
            rb.setCreatedDate(y.createdDate);
            rb.setContent(y.content);
            return rb;
        }
        throw new Fail(404, "无此接口: " + r.method + " " + r.path);
    }

    private static byte[] file(String path) throws IOException {
        try {
            return Files.readAllBytes(Paths.get(DIR + path));
        } catch (NoSuchFileException e) {
            throw new Fail(404, "图片不存在");
        }
    }

    private LoginBean login(Member m) {
        LoginBean b = new LoginBean();
        b.setAccess_token(Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime()));
        state.tokens.put(b.getAccess_token(), m.id);
        return b;
    }

    private boolean codeOk(String mobile, String code) {
        return code != null && code.equals(state.verifyCodes.get(mobile));
    }

    private static void move(Order o, String to, String... from) {
        if (!Arrays.asList(from).contains(o.status)) throw new Fail(406, "订单当前状态不能进行此操作");
        o.status = to;
    }

    private static double roundToCents(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    private static <T> List<T> page(List<T> list, int pageNum, int pageSize) {
        if (pageSize <= 0) return list;
        int from = Math.max(pageNum - 1, 0) * pageSize;
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(from + pageSize, list.size()));
    }

    // Goods

    private Product product(String id) {
        Product p = first(state.products, x -> x.id.equals(id));
        if (p == null) throw new Fail(406, "商品不存在");
        return p;
    }

    /** A product without specs has no SKU (null); one with specs needs a SKU of its own. */
    private static Sku sku(Product p, String skuId) {
        if (p.skus.isEmpty()) return null;
        Sku k = first(p.skus, x -> x.id.equals(skuId));
        if (k == null) throw new Fail(406, "请选择规格");
        return k;
    }

    private static String standardNames(Product p, Sku k) {
        if (k == null) return null;
        List<String> names = new ArrayList<>();
        for (String id : k.itemIds.split(","))
            for (Spec spec : p.specs) for (SpecItem i : spec.items) if (i.id.equals(id)) names.add(i.name);
        return String.join(" ", names);
    }

    private List<GoodsListBean> goods(Predicate<Product> test) {
        List<GoodsListBean> list = new ArrayList<>();
        for (Product p : state.products) {
            if (!test.test(p)) continue;
            GoodsListBean b = new GoodsListBean();
            b.setId(p.id);
            b.setName(p.name);
            b.setPrice(money(p.price));
            b.setCoverImageUrl(p.coverImageUrl);
            b.setActivityImageUrl(p.activityImageUrl);
            b.setRecommendImageUrl(p.recommendImageUrl);
            list.add(b);
        }
        return list;
    }

    private GetGoodsDetailBean detail(Product p) {
        GetGoodsDetailBean b = new GetGoodsDetailBean();
        b.setId(p.id);
        b.setName(p.name);
        b.setDisplayPrice(money(p.price));
        b.setFreight(p.freight);
        b.setInternal(p.internal);
        b.setPoints(p.points);
        b.setEvaluationCount(String.valueOf(state.evaluations.stream().filter(e -> e.productId.equals(p.id)).count()));
        b.setStyleImageUrls(p.styleImageUrls != null ? p.styleImageUrls : Collections.singletonList(p.coverImageUrl));
        b.setDetailImageUrls(p.detailImageUrls != null ? p.detailImageUrls : Collections.singletonList(p.coverImageUrl));
        b.setCoverImageUrl(p.coverImageUrl);
        b.setStockCount(p.stockCount);
        b.setProductStandards(as(p.specs, new TypeToken<List<GetGoodsDetailBean.ProductStandardsBean>>() {}.getType()));
        return b;
    }

    // Cart and orders

    private Cart cart(Member m) {
        Cart c = first(state.carts, x -> x.memberId.equals(m.id));
        if (c == null) {
            c = new Cart();
            c.id = state.newId("cart");
            c.memberId = m.id;
            state.carts.add(c);
        }
        return c;
    }

    private CartItem cartItem(Member m, String id) {
        CartItem i = first(cart(m).items, x -> x.id.equals(id));
        if (i == null) throw new Fail(406, "购物车商品不存在");
        return i;
    }

    private static CartItem line(String productId, String skuId, int count) {
        CartItem l = new CartItem();
        l.productId = productId;
        l.skuId = skuId;
        l.count = count;
        return l;
    }

    private GetCartListBean cartBean(Cart c) {
        GetCartListBean b = new GetCartListBean();
        b.setId(c.id);
        b.setItems(new ArrayList<GetCartListBean.ItemsBean>());
        for (CartItem l : c.items) {
            Product p = product(l.productId);
            Sku k = sku(p, l.skuId);
            GetCartListBean.ItemsBean i = new GetCartListBean.ItemsBean();
            i.setId(l.id);
            i.setProductId(p.id);
            i.setChecked(l.checked);
            i.setCount(l.count);
            i.setStockCount(k != null ? k.stockCount : p.stockCount);
            i.setPrice(k != null ? k.price : p.price);
            i.setCoverImageUrl(p.coverImageUrl);
            i.setProductName(p.name);
            i.setProductStandardNames(standardNames(p, k));
            b.getItems().add(i);
        }
        return b;
    }

    static class Priced {
        ProductPreOrderBean pre = new ProductPreOrderBean();
        List<CartItem> lines;
        double sub;
    }

    /** Pre-order of these lines: items, freight, total before coupon and points, usable points. */
    private Priced price(Member m, List<CartItem> lines) {
        Priced r = new Priced();
        r.lines = lines;
        List<ProductPreOrderBean.ItemsBean> items = new ArrayList<>();
        double freight = 0;
        for (CartItem l : lines) {
            Product p = product(l.productId);
            Sku k = sku(p, l.skuId);
            if (l.count > (k != null ? k.stockCount : p.stockCount)) throw new Fail(406, "购买数量超过商品库存");
            ProductPreOrderBean.ItemsBean i = new ProductPreOrderBean.ItemsBean();
            i.setCoverImageUrl(p.coverImageUrl);
            i.setProductName(p.name);
            i.setProductStandardNames(standardNames(p, k));
            i.setPrice(k != null ? k.price : p.price);
            i.setCount(l.count);
            i.setProductId(p.id);
            i.setSkuId(l.skuId);
            items.add(i);
            r.sub += i.getPrice() * i.getCount();
            freight = Math.max(freight, p.freight); // highest freight (rule unseen)
        }
        r.sub = roundToCents(r.sub);
        int points = (int) Math.min(m.point, Math.round(r.sub * 100)); // 100 points = 1 yuan, up to the goods (rule unseen)
        r.pre.setItems(items);
        r.pre.setFreight(freight);
        r.pre.setTotal(roundToCents(r.sub + freight));
        r.pre.setAvailablePoint(points);
        r.pre.setAvailablePointNum(points / 100.0);
        r.pre.setPoint(0);
        return r;
    }

    static class Calc {
        Priced priced;
        Coupon coupon;
        int code = 200;
        double total;
    }

    /** Rebuilds the order from cartItemIds (or items), couponId and point; total = items + freight - coupon - points. */
    private Calc calc(Member m, ProductPreOrderBean b) {
        List<CartItem> lines = new ArrayList<>();
        if (b.getCartItemIds() != null && !b.getCartItemIds().isEmpty())
            for (String id : b.getCartItemIds().split(",")) lines.add(cartItem(m, id));
        else for (ProductPreOrderBean.ItemsBean i : b.getItems()) lines.add(line(i.getProductId(), i.getSkuId(), i.getCount()));
        Calc c = new Calc();
        c.priced = price(m, lines);
        double total = c.priced.pre.getTotal();
        if (b.getCouponId() != null) {
            c.coupon = coupon(b.getCouponId());
            if (c.coupon == null || !usable(m, c.coupon, c.priced)) c.code = COUPON_UNUSABLE;
            else total -= c.coupon.amount;
        }
        if (b.getPoint() != 0) {
            if (b.getPoint() != c.priced.pre.getAvailablePoint()) c.code = POINT_UNUSABLE;
            else total -= c.priced.pre.getAvailablePointNum();
        }
        c.total = roundToCents(Math.max(0, total));
        return c;
    }

    private CreateOrderBean makeOrder(Member m, ProductPreOrderBean b) {
        Calc c = calc(m, b);
        if (c.code != 200) throw new Fail(406, c.code == COUPON_UNUSABLE ? "优惠券不可用" : "积分不可用");
        Address a = first(state.addresses, x -> x.id.equals(b.getDeliverToAddressId()) && x.memberId.equals(m.id));
        if (a == null) throw new Fail(406, "请选择收货地址");
        Order o = new Order();
        o.id = state.newId("o");
        o.orderNumber = state.newId("DJ");
        o.memberId = m.id;
        o.status = c.total == 0 ? "PAYED" : "UN_PAY";
        o.createdDate = System.currentTimeMillis();
        o.freight = c.priced.pre.getFreight();
        o.couponId = c.coupon != null ? c.coupon.id : null;
        o.point = b.getPoint();
        o.pointMoney = o.point > 0 ? c.priced.pre.getAvailablePointNum() : 0;
        o.total = c.total;
        o.address = as(a, Address.class);
        for (ProductPreOrderBean.ItemsBean i : c.priced.pre.getItems()) {
            OrderItem oi = new OrderItem();
            oi.id = state.newId("oi");
            oi.productId = i.getProductId();
            oi.skuId = i.getSkuId();
            oi.price = i.getPrice();
            oi.count = i.getCount();
            o.items.add(oi);
        }
        state.orders.add(o);
        // Drop the cart rows, spend points and coupon; stock kept (unseen)
        cart(m).items.removeAll(c.priced.lines);
        m.point -= o.point;
        if (o.couponId != null) m.coupons.remove(o.couponId);
        CreateOrderBean res = new CreateOrderBean();
        res.setId(o.id);
        res.setOrderNumber(o.orderNumber);
        res.setPaymentStatus(o.status);
        return res;
    }

    private Order order(Member m, String id) {
        Order o = state.order(id);
        if (o == null || !o.memberId.equals(m.id)) throw new Fail(406, "订单不存在");
        return o;
    }

    private GetOrderListBean orderBean(Order o) {
        GetOrderListBean b = new GetOrderListBean();
        b.setId(o.id);
        b.setOrderNumber(o.orderNumber);
        b.setStatus(o.status);
        b.setCreatedDate(o.createdDate);
        b.setShippingCode(o.shippingCode);
        b.setShippingDate(o.shippingDate);
        b.setFreight(o.freight);
        b.setCoupon(o.couponId != null ? as(coupon(o.couponId), CouponBean.class) : null);
        b.setPoint(o.point);
        b.setAvailablePointNum(String.valueOf(o.pointMoney));
        b.setBalance(o.balance);
        b.setTotal(o.total);
        b.setItems(new ArrayList<GetOrderListBean.ItemsBean>());
        for (OrderItem oi : o.items) {
            Product p = product(oi.productId);
            GetOrderListBean.ItemsBean i = new GetOrderListBean.ItemsBean();
            i.setId(oi.id);
            i.setProductId(p.id);
            i.setCoverImageUrl(p.coverImageUrl);
            i.setProductName(p.name);
            i.setProductStandardNames(standardNames(p, sku(p, oi.skuId)));
            i.setPrice(oi.price);
            i.setCount(oi.count);
            i.setEvaluateFlag(oi.evaluateFlag);
            b.getItems().add(i);
        }
        GetOrderListBean.DeliverToAddressBean d = new GetOrderListBean.DeliverToAddressBean();
        d.setName(o.address.name);
        d.setTel(o.address.tel);
        d.setDetailAddress(o.address.detailAddress);
        d.setAddress(region(o.address.regionId));
        b.setDeliverToAddress(d);
        return b;
    }

    /** Prepay string for an UN_PAY order; no payment comes back through these channels. */
    private Object prepay(Req r, Member m) throws UnsupportedEncodingException {
        String number = body(r, PayRequestBean.class).getOrderNumber();
        Order o = first(state.orders, x -> x.memberId.equals(m.id) && x.orderNumber.equals(number));
        if (o == null || !"UN_PAY".equals(o.status)) throw new Fail(406, "订单不是待支付状态");
        String nonce = Long.toHexString(random.nextLong());
        if (r.seg[2].equals("wechat")) {
            Map<String, String> p = new LinkedHashMap<>();
            p.put("appid", ConstantsUtil.APP_ID);
            p.put("partnerid", "1900000000");
            p.put("prepayid", "wx" + o.orderNumber + nonce);
            p.put("package", "Sign=WXPay");
            p.put("noncestr", nonce);
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is not derived from the other fields, whereas WeChat Pay rejects app
            // payment parameters whose sign does not match them.
            p.put("sign", "STANDIN" + nonce.toUpperCase());
            GetWechatPrePayInfoBean b = new GetWechatPrePayInfoBean();
            b.setJSONStr(gson.toJson(p));
            return b;
        }
        String content = "{\"out_trade_no\":\"" + o.orderNumber + "\",\"total_amount\":\"" + money(o.total) + "\",\"subject\":\"" + o.orderNumber + "\"}";
        GetAliPayPrePayInfoBean b = new GetAliPayPrePayInfoBean();
        // Alipay's app payment needs an order string signed by the merchant, with sign_type,
        // timestamp and version fields; this one lacks those fields and its sign is a random hex
        // string.
        b.setBody("app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + URLEncoder.encode(content, "UTF-8") + "&sign=" + nonce);
        return b;
    }

    // Address

    /** The region with its parent chain filled. */
    private AddressBean region(String id) {
        Region x = first(state.regions, g -> g.id.equals(id));
        if (x == null) return null;
        AddressBean b = new AddressBean();
        b.setId(x.id);
        b.setName(x.name);
        if (x.parentId != null) b.setParent(region(x.parentId));
        return b;
    }

    private Address address(Member m, String id) {
        Address a = first(state.addresses, x -> x.id.equals(id) && x.memberId.equals(m.id));
        if (a == null) throw new Fail(406, "收货地址不存在");
        return a;
    }

    private void setDefault(Member m, Address a) {
        for (Address x : state.addresses) if (x.memberId.equals(m.id)) x.defaultAddress = x == a;
    }

    private MemberAddressBean memberAddress(Address a) {
        MemberAddressBean b = as(a, MemberAddressBean.class);
        b.setAddress(region(a.regionId));
        return b;
    }

    // Coupons

    private Coupon coupon(String id) {
        return first(state.coupons, c -> c.id.equals(id));
    }

    private static boolean forProduct(Coupon c, String productId) {
        return "ALL".equals(c.couponProductType) || c.productIds.contains(productId);
    }

    /** Held, in date, items amount reached minAmount, and ALL or listing an ordered product. */
    private static boolean usable(Member m, Coupon c, Priced p) {
        long now = System.currentTimeMillis();
        return m.coupons.contains(c.id) && c.startDate <= now && now <= c.endDate && p.sub >= c.minAmount
                && p.lines.stream().anyMatch(l -> forProduct(c, l.productId));
    }

    private List<CouponBean> coupons(Predicate<Coupon> test) {
        List<CouponBean> list = new ArrayList<>();
        for (Coupon c : state.coupons) if (test.test(c)) list.add(as(c, CouponBean.class));
        return list;
    }

    private GetUserInfoBean userInfo(Member m) {
        GetUserInfoBean b = as(m, GetUserInfoBean.class);
        b.setBalancePwdFlg(m.payPassword != null ? 1 : 0);
        return b;
    }

    // Review

    private Evaluation evaluation(String id) {
        Evaluation e = first(state.evaluations, x -> x.id.equals(id));
        if (e == null) throw new Fail(406, "评价不存在");
        return e;
    }

    private MemberBriefBean brief(Member m) {
        if (m == null) return null;
        MemberBriefBean b = new MemberBriefBean();
        b.setId(m.id);
        b.setName(m.name);
        if (m.headPhotoId != null) b.setHeadPortraitUrl("attachment/download/" + m.headPhotoId);
        return b;
    }

    /** Newest first; last = no further page. */
    private GetEvaluationListBean evaluations(Req r, Member viewer) {
        String productId = r.q.get("productId"), user = r.q.get("createUserId"), item = r.q.get("orderItemId");
        int size = r.q.containsKey("pageSize") ? Integer.parseInt(r.q.get("pageSize")) : 0;
        int page = r.q.containsKey("currentPage") ? Integer.parseInt(r.q.get("currentPage")) : 1;
        List<Evaluation> all = state.evaluations.stream()
                .filter(e -> (productId == null || productId.equals(e.productId)) && (user == null || user.equals(e.memberId))
                        && (item == null || item.equals(e.orderItemId)))
                .sorted(Comparator.comparingLong((Evaluation e) -> e.createdDate).reversed()).collect(Collectors.toList());
        GetEvaluationListBean b = new GetEvaluationListBean();
        b.setContent(new ArrayList<ContentBean>());
        for (Evaluation e : page(all, page, size)) {
            ContentBean c = new ContentBean();
            c.setId(e.id);
            c.setMemberBrief(brief(state.member(e.memberId)));
            c.setPoints(e.points);
            c.setCreatedDate(e.createdDate);
            c.setContent(e.content);
            c.setDetailImages(new ArrayList<DetailImagesBean>());
            for (String id : e.imageIds) {
                DetailImagesBean d = new DetailImagesBean();
                d.setId(id);
                d.setPath("attachment/download/" + id);
                c.getDetailImages().add(d);
            }
            c.setProductName(product(e.productId).name);
            c.setEvaluationReplyList(new ArrayList<EvaluationReplyListBean>());
            for (int i = e.replies.size() - 1; i >= 0; i--) { // newest reply first
                Reply y = e.replies.get(i);
                EvaluationReplyListBean rb = new EvaluationReplyListBean();
                rb.setContent(y.content);
                rb.setMemberBrief(brief(state.member(y.memberId)));
                rb.setReplyMemberBrief(y.replyToMemberId != null ? brief(state.member(y.replyToMemberId)) : null);
                rb.setCreatedDate(y.createdDate);
                c.getEvaluationReplyList().add(rb);
            }
            c.setThumbUpFlagMine(viewer != null && e.likes.contains(viewer.id));
            c.setThumbUpNum(e.likes.size());
            c.setAnonymityFlag(e.anonymityFlag);
            b.getContent().add(c);
        }
        b.setLast(size <= 0 || page * size >= all.size());
        return b;
    }
}
