// Stands in for the insurance side of the bid backend that AppServer.method leaves out: the order confirmation of an insurance quote.
package backend;

import static backend.AppServer.*;

import java.util.ArrayList;
import java.util.Map;

final class Insurance {
    private Insurance() {
    }

    /** ims.bid.order.user.confirm for insurance (serviceModule 1002): the quote with its items and the insured's papers (upload.papers). */
    static Map<String, Object> confirm(Map<String, String> p) {
        Map<String, Object> q = quotes.get(String.valueOf(p.get("biddingId")));
        if (q == null) return fail(NO_DATA, "报价不存在");
        Map<String, Object> papers = row("insureType", q.containsKey("papers1") ? 1 : 2,
                "carInsurancePapersPerson", q.get("papers1"), "carInsurancePapersCompany", q.get("papers2"));
        return with("data", row("carInsurance", row("businessInfo", business(q.get("businessId")), "price", q.get("price"),
                "originalPrice", q.get("price"), "itemList", q.getOrDefault("itemList", new ArrayList<>()), "papersInfo", papers)));
    }
}
