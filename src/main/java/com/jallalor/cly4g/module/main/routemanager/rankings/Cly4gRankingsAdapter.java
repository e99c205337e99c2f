/*
 * Binds RankingsBean rows to the cly4g_item_rankings layout. Its data is the list that the
 * rankings activity creates, fills and refreshes.
 */
package com.jallalor.cly4g.module.main.routemanager.rankings;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly4g.bean.RankingsBean;

import java.util.List;

public class Cly4gRankingsAdapter extends BaseQuickAdapter<RankingsBean, BaseViewHolder> {

  public Cly4gRankingsAdapter(List<RankingsBean> data) {
    super(R.layout.cly4g_item_rankings, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, RankingsBean item) {

  }

}
