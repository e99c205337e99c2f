/*
 * Fills a ListView with one row per repair project, showing its name, material, material quantity,
 * material price, work price and a total. Each row is headed by its 1-based index written in
 * Chinese numerals. Rows follow the convertView and ViewHolder pattern, so the child views are
 * looked up once per inflated row. formatInteger turns the index into Chinese digits with place
 * units.
 */
package com.jallalor.bid.adapter.service;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.cly.sdk.bean.tech.MainProject;

import java.util.List;

/**
 * 项目明细适配器
 */
public class MainProjectAdapter extends MBaseAdapter<MainProject, ListView> {

    //单位
    static String[] units = new String[]{"", "十", "百", "千", "万", "十万", "百万", "千万",
            "亿", "十亿", "百亿", "千亿", "万亿",};
    //数字
    static char[] numArray = new char[]{ '零', '一', '二', '三', '四',
            '五', '六', '七', '八', '九'};

    public MainProjectAdapter(Context context, List<MainProject> dataSet) {
        super(context, dataSet);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; its child views are cached in a
        // ViewHolder stored as the view's tag, and the else branch reads that tag back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_detail_sprice, null);
            holder.tvProjectNameValueD = (TextView) convertView.findViewById(R.id.tvProjectNameValueD);
            holder.tvMaterialNameValueD = (TextView) convertView.findViewById(R.id.tvMaterialNameValueD);
            holder.tvMaterialCountValueD = (TextView) convertView.findViewById(R.id.tvMaterialCountValueD);
            holder.tvMaterialPriceValueD = (TextView) convertView.findViewById(R.id.tvMaterialPriceValueD);
            holder.tvTimePriceValueD = (TextView) convertView.findViewById(R.id.tvTimePriceValueD);
            holder.tvTotalPriceValueD = (TextView) convertView.findViewById(R.id.tvTotalPriceValueD);
            holder.tvProjectD = (TextView) convertView.findViewById(R.id.tvProjectD);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvProjectNameValueD.setText(list.get(position).getName());
        holder.tvMaterialNameValueD.setText(list.get(position).getMaterial());
        holder.tvMaterialCountValueD.setText(list.get(position).getMaterialNum() + "");
        holder.tvMaterialPriceValueD.setText(list.get(position).getMaterialPrices() + "");
        holder.tvTimePriceValueD.setText(list.get(position).getWorkPrice() + "");
        if (!TextUtils.isEmpty(list.get(position).getMaterialNum() + "") && !TextUtils.isEmpty(list.get(position).getWorkPrice() + "")){
            holder.tvTotalPriceValueD.setText(list.get(position).getMaterialPrices()+list.get(position).getWorkPrice() + "");
        }
        // position is 0-based, so the first row reads 项目一; the twelfth row passes 12, which
        // becomes 一 with unit 十 and then 二 with no unit, giving 项目一十二.
        holder.tvProjectD.setText("项目" + formatInteger((position + 1)));
        return convertView;
    }

    private class ViewHolder {
        private TextView tvProjectNameValueD;
        private TextView tvMaterialNameValueD;
        private TextView tvMaterialCountValueD;
        private TextView tvMaterialPriceValueD;
        private TextView tvTimePriceValueD;
        private TextView tvTotalPriceValueD;
        private TextView tvProjectD;

    }

    /**
     * 将阿拉伯数字转换为中文
     */
    public static String formatInteger(int num) {
        // Expects num of at least zero, because a minus sign would reach Integer.valueOf on its
        // own and fail. Digit i gets units[len - 1 - i]. For 1001 the loop writes 一千, skips the
        // first zero because another zero follows, writes 零 before the final 1, then 一, giving
        // 一千零一; 10 gives 一十.
        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // Each char is parsed on its own, so n is always 0 to 9 and indexes numArray directly.
            int n = Integer.valueOf(val[i] + "");
            boolean isZero = n == 0;
            String unit = units[(len - 1) - i];
            if (isZero) {
                // Only the last zero of a run is written, and only when a nonzero digit follows it,
                // so consecutive zeros collapse to one 零 and trailing zeros are not written.
                if (i == len - 1 || '0' == val[i + 1]) {
                    continue;
                } else {
                    sb.append(numArray[n]);
                }
            } else {
                sb.append(numArray[n]);
                sb.append(unit);
            }
        }
        return sb.toString();
    }

}
