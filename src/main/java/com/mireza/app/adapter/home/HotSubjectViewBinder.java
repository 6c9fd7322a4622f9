/*
 * Binds the hot-topic row: a banner pager of topic images above a horizontal list of the children
 * of whichever topic is showing. On bind, each topicsShows entry becomes a UIBannerItem that
 * carries its image URL and the entry itself, and the banner builds one BannerViewHolder per page.
 * A page-change listener swaps in a new HotSubjectGoodsHorizontalListViewAdapter for the current
 * topic's children, and the list is also filled once at bind time for the first page shown.
 * Tapping a banner image posts a sticky HomeEvent carrying the topic's type, typeId and title.
 */
package com.mireza.app.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mireza.app.R;
import com.mireza.app.adapter.HotSubjectGoodsHorizontalListViewAdapter;
import com.mireza.app.model.Home.AppHotSubjectModel;
import com.mireza.app.model.Home.IndexMainEntity;
import com.mireza.app.model.HomeEvent;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.MZHolderCreator;
import com.mireza.app.view.MZViewHolder;
import com.mireza.app.view.UIBannerItem;
import com.mireza.app.view.UIBannerView;
import com.mireza.app.view.UIHorizontalListView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class HotSubjectViewBinder extends ItemViewBinder<AppHotSubjectModel, HotSubjectViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_home_hot_subject, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AppHotSubjectModel appHotSubjectModel) {
        List<UIBannerItem> list = new ArrayList<>();
        // With a null or empty topicsShows none of the code below runs, so the banner and the list
        // stay as the holder last had them.
        if (appHotSubjectModel.topicsShows != null && appHotSubjectModel.topicsShows.size() > 0) {
            for (int i = 0; i < appHotSubjectModel.topicsShows.size(); i++) {
                UIBannerItem bannerItem = new UIBannerItem();
                bannerItem.setTitle("");
                // item keeps the source entry so that BannerViewHolder can read its type, typeId
                // and title when tapped; titles are left empty.
                bannerItem.item = appHotSubjectModel.topicsShows.get(i);
                bannerItem.setUrl(HelpUtils.getImgUrl(appHotSubjectModel.topicsShows.get(i).image));
                list.add(bannerItem);
            }

            // The creator returns a new BannerViewHolder on each call, so every page keeps its own
            // mImageView.
            holder.banner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            holder.banner.start();
            // setOnPageChangeListener keeps a single listener, so binding again replaces the old
            // listener instead of adding another.
            holder.banner.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    List<IndexMainEntity.DataBean.TopicsShowBean.TopicsShowItem.TopicsShowItemChildrenBean> list = new ArrayList<>();
                    // The current index comes from the banner's ViewPager and is used directly as
                    // a topicsShows index. Each loop pass clears the list and copies the whole
                    // children list, so it ends holding exactly those children; with empty or null
                    // children it stays empty. Example: a topic with 3 children gives a 3-item
                    // list and a visible horizontal list.
                    if (appHotSubjectModel.topicsShows.get(holder.banner.getViewPager().getCurrentItem()).children != null) {
                        for (int i = 0; i < appHotSubjectModel.topicsShows.get(holder.banner.getViewPager().getCurrentItem()).children.size(); i++) {
                            list.clear();
                            list.addAll(appHotSubjectModel.topicsShows.get(holder.banner.getViewPager().getCurrentItem()).children);
                        }
                    }
                    // An empty list hides the horizontal list; otherwise a new adapter replaces
                    // the previous topic's adapter.
                    if (list.size() == 0) {
                        holder.hor_listview.setVisibility(View.GONE);
                    } else {
                        holder.hor_listview.setVisibility(View.VISIBLE);
                        HotSubjectGoodsHorizontalListViewAdapter goodsHorizontalListViewAdapter = new HotSubjectGoodsHorizontalListViewAdapter(holder.hor_listview.getContext(), list);
                        holder.hor_listview.setAdapter(goodsHorizontalListViewAdapter);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Same fill as in onPageSelected, run once so the list matches the page shown right
            // after binding, before any page change.
            List<IndexMainEntity.DataBean.TopicsShowBean.TopicsShowItem.TopicsShowItemChildrenBean> list3 = new ArrayList<>();
            if (appHotSubjectModel.topicsShows.get(holder.banner.getViewPager().getCurrentItem()).children != null) {
                for (int i = 0; i < appHotSubjectModel.topicsShows.get(holder.banner.getViewPager().getCurrentItem()).children.size(); i++) {
                    list3.clear();
                    list3.addAll(appHotSubjectModel.topicsShows.get(holder.banner.getViewPager().getCurrentItem()).children);
                }
            }
            if (list3.size() == 0) {
                holder.hor_listview.setVisibility(View.GONE);
            } else {
                holder.hor_listview.setVisibility(View.VISIBLE);
                HotSubjectGoodsHorizontalListViewAdapter goodsHorizontalListViewAdapter = new HotSubjectGoodsHorizontalListViewAdapter(holder.hor_listview.getContext(), list3);
                holder.hor_listview.setAdapter(goodsHorizontalListViewAdapter);
            }
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        UIBannerView banner;
        UIHorizontalListView hor_listview;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            hor_listview = itemView.findViewById(R.id.hor_listview);
        }
    }


    /**
     * Holder for one banner page; createView must run before onBind because onBind uses the
     * mImageView that createView sets.
     */
    class BannerViewHolder implements MZViewHolder<UIBannerItem> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.hot_subject_main_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, final UIBannerItem item) {
            // 数据绑定
            ImageUtil.loadImgByPicasso(context, item.getUrl(), mImageView, R.drawable.bg_err_sale);
            // The listener is replaced on each bind and reads the bound item, so a tap reports
            // that page's topic; it acts only when HelpUtils.isFastClick() returns true.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HelpUtils.isFastClick()) {
                        HomeEvent homeEvent = new HomeEvent(1);
                        homeEvent.bannerType = item.item.type;
                        homeEvent.bannerTypeId = item.item.typeId;
                        // The topic's title goes into bannerUrl; HomeEvent code 1 with these
                        // fields is handled by a subscriber outside this binder.
                        homeEvent.bannerUrl = item.item.title;
                        EventBus.getDefault().postSticky(homeEvent);
                    }
                }
            });
        }
    }

}
