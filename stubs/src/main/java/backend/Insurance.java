// Stands in for the insurance side of the bid backend that AppServer.method leaves out: the bid detail, order confirmation and order of an insurance quote.
package backend;

import static backend.AppServer.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Insurance {
    private Insurance() {
    }

    /** ims.bid.order.user.confirm for insurance (serviceModule 1002): the quote with its items and the insured's papers (upload.papers). */
    static Map<String, Object> confirm(Map<String, String> p) {
        Map<String, Object> q = quotes.get(String.valueOf(p.get("biddingId")));
        if (q == null) return fail(NO_DATA, "报价不存在");
        return with("data", row("carInsurance", row("businessInfo", business(q.get("businessId")), "price", q.get("price"),
                "originalPrice", q.get("price"), "itemList", q.getOrDefault("itemList", new ArrayList<>()), "papersInfo", papers(q))));
    }

    static Map<String, Object> papers(Map<String, Object> q) {
        return row("insureType", q.containsKey("papers1") ? 1 : 2, "carInsurancePapersPerson", q.get("papers1"), "carInsurancePapersCompany", q.get("papers2"));
    }

    /** The bid's kind as the lists name it: type 20 a new car, else a renewal. */
    static String type(Object type) {
        return "20".equals(type) ? "新车" : "续保";
    }

    /** The items the bid was sent with (CarInsuranceItemsParams JSON) in the replies' shape. */
    static List<Map<String, Object>> items(Map<String, Object> b) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<?, ?> i : GSON.fromJson(String.valueOf(b.getOrDefault("items", "[]")), Map[].class))
            items.add(row("insuranceItemId", i.get("itemId"), "insuranceItem", i.get("itemName"), "property", i.get("property")));
        return items;
    }

    /** ims.bid.bidding.details.bidding.base of an insurance bid: the bid, its papers and its items. */
    static Map<String, Object> bidding(Map<String, Object> b) {
        Map<String, Object> file = row("type", "20".equals(b.get("type")) ? 20 : 10, "typeDesc", type(b.get("type")), "insuranceCompany", b.get("insuranceCompany"),
                "frontImg", b.get("fileFront"), "reverseImg", b.get("fileVerso"), "plateNum", b.get("plateNum"), "ownerName", b.get("ownerName"),
                "getCarTime", b.get("getCarTime"), "carPricesDesc", b.get("carPrices"), "vin", b.get("vin"));
        return row("carInsuranceBase", b, "carInsuranceFile", file, "carInsuranceItems", items(b));
    }

    /** What an order made from an insurance quote keeps for its detail and list: the quote's items and papers, the price per kind, the bid's kind, its pay mode and invoice texts. */
    @SuppressWarnings("unchecked")
    static void order(Map<String, Object> o, Map<String, Object> q, Map<String, Object> b) {
        List<Map<String, Object>> items = (List<Map<String, Object>>) q.getOrDefault("itemList", new ArrayList<>());
        BigDecimal[] sum = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO}; // compulsory (type 1), vehicle tax (2), business (3 and 4)
        for (Map<String, Object> i : items) {
            int kind = Math.min(((Number) i.get("type")).intValue(), 3) - 1;
            sum[kind] = sum[kind].add(new BigDecimal(String.valueOf(i.get("price"))));
        }
        o.putAll(row("itemList", items, "papersInfo", papers(q), "compulsoryPrice", sum[0].toPlainString(), "vehiclePrice", sum[1].toPlainString(),
                "businessPrice", sum[2].toPlainString(), "originalPrices", q.get("price"), "serviceCharge", "0", "returnMoney", "0", "serviceType", 3,
                "otherData", row("type", "20".equals(b.get("type")) ? 20 : 10, "city", b.get("city"), "insuranceCompany", b.get("insuranceCompany"))));
        // the confirmation sends no pay mode: it pays online (PayMode.PAY_ONLINE); no invoice is asked (ServiceModule's 1 在线支付, 2 线下支付, 0 不开发票)
        int pay = (int) o.get("payMode") == 2 ? 2 : 1;
        o.putAll(row("payMode", pay, "payModeDesc", pay == 1 ? "在线支付" : "线下支付", "invoiceTypeDesc", "不开发票"));
    }
}
