// Stand-in for the mall's server: its in-memory state, seeded from seed.json.
package mallserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Everything the server holds. Classes turned into app beans by JSON shape (MallServer.as) use the beans' field names.
 */
public class State {
    public static class Member {
        public String id, mobile, password, payPassword, name, headPhotoId;
        public Integer gender;
        public Long birthday;
        public double balance;
        public int point, salePoint;
        public List<String> coupons = new ArrayList<>();
    }

    public static class Image {
        public String id;
    }

    public static class Category {
        public String id, name, coverImageUrl;
    }

    public static class SpecItem {
        public String id, name;
    }

    public static class Spec {
        public String name;
        public List<SpecItem> items = new ArrayList<>();
    }

    // itemIds: chosen item id per spec group, comma-joined in order
    public static class Sku {
        public String id, itemIds, coverImageId;
        public double price;
        public int stockCount;
    }

    public static class Product {
        public String id, name, internal, points, categoryId, coverImageUrl, activityImageUrl, recommendImageUrl;
        public double price, freight;
        public int stockCount;
        public List<String> recommendCategoryIds = new ArrayList<>(), styleImageUrls, detailImageUrls;
        public List<Spec> specs = new ArrayList<>();
        public List<Sku> skus = new ArrayList<>();
    }

    public static class Picture {
        public Image image;
        public String productId, url, remark;
    }

    public static class Coupon {
        public String id, name, couponProductType;
        public double amount, minAmount;
        public long startDate, endDate;
        public List<String> productIds = new ArrayList<>();
    }

    public static class Region {
        public String id, name, parentId;
    }

    public static class Address {
        public String id, memberId, regionId, name, tel, detailAddress, postalCode;
        public boolean defaultAddress;
    }

    public static class CartItem {
        public String id, productId, skuId;
        public int count;
        public boolean checked;
    }

    public static class Cart {
        public String id, memberId;
        public List<CartItem> items = new ArrayList<>();
    }

    public static class OrderItem {
        public String id, productId, skuId;
        public double price;
        public int count;
        public boolean evaluateFlag;
    }

    // pointMoney: paid by points; balance: paid by balance; address: a copy at order time
    public static class Order {
        public String id, orderNumber, memberId, status, couponId, shippingCode, remark;
        public long createdDate, shippingDate;
        public double freight, pointMoney, balance, total;
        public int point;
        public Address address;
        public List<OrderItem> items = new ArrayList<>();
    }

    public static class Reply {
        public String memberId, replyToMemberId, content;
        public long createdDate;
    }

    public static class Evaluation {
        public String id, productId, memberId, orderItemId, content;
        public int points;
        public long createdDate;
        public boolean anonymityFlag;
        public List<String> imageIds = new ArrayList<>(), likes = new ArrayList<>();
        public List<Reply> replies = new ArrayList<>();
    }

    public static class RedeemCode {
        public String code;
        public double amount;
        public boolean used;
    }

    public List<Member> members = new ArrayList<>();
    public Map<String, String> tokens = new HashMap<>();       // token -> member id
    public Map<String, String> verifyCodes = new HashMap<>();  // mobile -> latest code
    public Map<String, byte[]> uploads = new HashMap<>();      // attachment id -> bytes
    public List<Category> categories = new ArrayList<>(), recommendCategories = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<Picture> carousel = new ArrayList<>(), advertisements = new ArrayList<>(), banners = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Region> regions = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Cart> carts = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Evaluation> evaluations = new ArrayList<>();
    public List<RedeemCode> redeemCodes = new ArrayList<>();
    public int nextId = 1000;

    public static State load(String path) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, State.class);
        }
    }

    public String newId(String prefix) {
        return prefix + nextId++;
    }

    public static <T> T first(Collection<T> list, Predicate<T> test) {
        for (T t : list) if (test.test(t)) return t;
        return null;
    }

    public Member member(String id) {
        return first(members, m -> m.id.equals(id));
    }

    public Member memberByMobile(String mobile) {
        return first(members, m -> m.mobile.equals(mobile));
    }

    public Order order(String id) {
        return first(orders, o -> o.id.equals(id));
    }
}
