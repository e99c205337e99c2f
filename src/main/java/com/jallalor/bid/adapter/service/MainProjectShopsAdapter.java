/*
 * Lists repair projects in item_project_detail rows, showing each project's name, material,
 * quantity, material price, work price and total under a heading built from its 1-based index in
 * Chinese numerals. A ViewHolder cached in each inflated view's tag lets recycled rows skip the
 * child lookups. formatInteger builds the Chinese index by looking back at the previous digit to
 * collapse runs of zeros, then trims a trailing 零.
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
public class MainProjectShopsAdapter extends MBaseAdapter<MainProject, ListView> {

    //单位
    static String[] units = new String[]{"", "十", "百", "千", "万", "十万", "百万", "千万",
            "亿", "十亿", "百亿", "千亿", "万亿",};
    //数字
    static char[] numArray = new char[]{ '零', '一', '二', '三', '四',
            '五', '六', '七', '八', '九'};

    public MainProjectShopsAdapter(Context context, List<MainProject> dataSet) {
        super(context, dataSet);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation happens only for a fresh row; a recycled convertView already carries its
        // ViewHolder as its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_detail, null);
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
        // The first row passes 1 and reads 项目一, and the tenth passes 10 and reads 项目一十.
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
        // Callers pass position + 1, so num is positive. Digit i takes units[len - 1 - i]; 105
        // becomes "一百零五" and 20 becomes "二十".
        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;
        StringBuilder sb = new StringBuilder();
        // Each zero is compared with the previous digit: the first zero of a run writes 零 and the
        // later zeros in that run are skipped. val[i - 1] stays in range only because a number of
        // at least 1 never starts with 0; passing 0 would index val[-1]. For 1001 the loop gives
        // 一千, 零, skip, 一, which is 一千零一.
        for (int i = 0; i < len; i++) {
            int n = Integer.valueOf(val[i] + "");
            boolean isZero = n == 0;
            String unit = units[(len - 1) - i];
            if (isZero) {
                if ('0' == val[i - 1]) {
                    continue;
                } else {
                    sb.append(numArray[n]);
                }
            } else {
                sb.append(numArray[n]);
                sb.append(unit);
            }
        }
        // Trailing zeros leave a single 零 at the end, which is not spoken.
        if (sb.charAt(sb.length() - 1) == numArray[0]) {
            // For 100, the loop leaves 一百零, which is trimmed to 一百.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

}
