/*
 * Binds each FollowerMultiItem into the item_follower layout, which is registered for item type 1;
 * convert does nothing further for other types. It sets the VIP badge, circular avatar, name,
 * description and follow-button state. The follow button is visible only when pageFrom is 1.
 * Clicks on the button, avatar and name go to the activity's item-child click listener.
 */
package com.bramerix.mix.ui.follower;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.util.NetworkImageUtils;

import java.util.List;

public class FollowerAdapter extends BaseMultiItemQuickAdapter<FollowerMultiItem,BaseViewHolder> {

    private Context context;
    /**
     * Separate from the list handed to the superclass; only setmDatas assigns it.
     */
    private List<FollowerMultiItem> mDatas;
    private int pageFrom;

    public FollowerAdapter(List<FollowerMultiItem> data,Context context,int pageFrom) {
        super(data);
        this.context = context;
        this.pageFrom = pageFrom;
        addItemType(1, R.layout.item_follower);
    }

    public List<FollowerMultiItem> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<FollowerMultiItem> mDatas) {
        this.mDatas = mDatas;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowerMultiItem item) {
        // Click listeners are registered on every bind, for every item type, before the type
        // switch.
        helper.addOnClickListener(R.id.item_follower_btn).addOnClickListener(R.id.item_follower_headImg).addOnClickListener(R.id.item_follower_name);
        switch (item.getItemType()){
            case 1:
                // The VIP badge shows only for a positive vip value.
                helper.setVisible(R.id.item_follower_vip,item.getVip()>0?true:false);
                NetworkImageUtils.loadCircle(context,item.getPhoto(),(ImageView) helper.getView(R.id.item_follower_headImg));
                helper.setText(R.id.item_follower_name,item.getName());
                helper.setText(R.id.item_follower_desc,item.getDescribe());
                // A focus of 0 shows the follow graphic, and any other value shows the following
                // graphic.
                if(item.getFocus() == 0){
                    helper.setBackgroundRes(R.id.item_follower_btn,R.mipmap.btn_follower);
                }else{
                    helper.setBackgroundRes(R.id.item_follower_btn,R.mipmap.btn_following);
                }
                if(pageFrom == 1){
                    helper.setVisible(R.id.item_follower_btn,true);
                }else{
                    helper.setVisible(R.id.item_follower_btn,false);
                }
                break;
        }
    }
}
