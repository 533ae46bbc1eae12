package com.bramerix.mix.ui.playvideo;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.util.NetworkImageUtils;

import java.util.List;

/**
 * The comments under a video: avatar, name, time, text and like count. The avatar, the like icon
 * and the reply label report child clicks; a comment the user liked shows the filled icon.
 */
public class CommentAdapter extends BaseQuickAdapter<CommentItem, BaseViewHolder> {
    private Context context;

    public CommentAdapter(Context context, List<CommentItem> data) {
        super(R.layout.item_comment, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentItem item) {
        NetworkImageUtils.loadCircle(context, item.getPhoto(), (ImageView) helper.getView(R.id.iv_video));
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_text, item.getText());
        helper.setText(R.id.tv_like, item.getLike());
        helper.setImageResource(R.id.iv_like, item.getFocus() == 1 ? R.mipmap.like_click : R.mipmap.like_1);
        helper.addOnClickListener(R.id.iv_video);
        helper.addOnClickListener(R.id.iv_like);
        helper.addOnClickListener(R.id.tv_reply);
    }
}
