/*
 * Lays out tag views supplied by a ListAdapter in rows, starting a new row when the next tag would
 * pass the width. setAdapter registers a TagDataSetObserver. Each notifyDataSetChanged on the
 * adapter then runs loadData, which removes all children, creates one view per item and routes
 * clicks to the TagClickListener with that item's position. onMeasure estimates the height from
 * the children's sizes plus fixed extras. onLayout places the children using its own 20px start
 * and 50px gaps.
 */
package com.dorsatro.common.activity.postvideo;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public class FlowTagLayout extends ViewGroup {

    private static final String TAG = FlowTagLayout.class.getSimpleName();

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ListAdapter mAdapter;

    private TagDataSetObserver tagDataSetObserver;

    private TagClickListener tagClickListener;

    private DataChangeListener dataChangeListener;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //最后layout的高度
        int layout_height = 0;

        // This pass counts only child widths plus margins. It leaves out the 20px start and 50px
        // gaps used in onLayout, so it can find fewer rows than the layout actually places.
        int cur_width = 0;

        int count = getChildCount();

        for (int i = 0; i < count; i++) {

            View childView = getChildAt(i);

            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            //得到该view的实际宽度
            int childView_width = childView.getMeasuredWidth();
            //得到该view的实际高度
            int childView_height = childView.getMeasuredHeight();

            // The cast holds for children added by loadData, which always gives them
            // MarginLayoutParams.
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            //1.得到该view的实际宽度withMargin
            int childView_width_withMargin = childView_width + lp.leftMargin + lp.rightMargin;
            //2.得到该view的实际高度withMargin
            int childView_height_withMargin = childView_height + lp.topMargin + lp.bottomMargin;

            //判断宽度是否够
            if (cur_width + childView_width_withMargin > sizeWidth) {
                //换行
                layout_height += childView_height_withMargin + 20;
                //重新计算该行的累计宽度
                cur_width = childView_width_withMargin;
            } else {
                //记录累计宽度
                cur_width += childView_width_withMargin;
            }

            //如果是最后一个元素
            if (i == count - 1) {
                // The first row's height is only counted here, because wraps add height only for
                // new rows. The last tag also adds three times its height plus 50 as room below.
                // For example, 40px tags with no margins in two rows give one wrap of 60 plus a
                // final 170, which is 230.
                layout_height += 3 * childView_height_withMargin + 50;
            }
        }

        // The width is always the spec size, whatever the mode. With no children the height is 0.
        setMeasuredDimension(sizeWidth, layout_height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int layout_width = getWidth();
        // These are fixed pixel values: a 50 gap between tags and rows, and a 20 start offset on
        // both axes.
        int VIEW_SPACE = 50;
        int START_X = 20;
        int START_Y = 20;

        int count = getChildCount();

        //当前子View的左上角坐标X
        int paddingStartX = START_X ;
        //当前子View的左上角坐标Y
        int paddingStartY = START_Y ;

        for (int i = 0; i < count; i++) {

            View childView = getChildAt(i);

            //得到该view的实际宽度
            int childView_width = childView.getMeasuredWidth();
            //得到该view的实际高度
            int childView_height = childView.getMeasuredHeight();

            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            //1.得到该view的实际宽度withMargin
            int childView_width_withMargin = childView_width + lp.leftMargin + lp.rightMargin;
            //2.得到该view的实际高度withMargin
            int childView_height_withMargin = childView_height + lp.topMargin + lp.bottomMargin;
            //换行
            if (paddingStartX + childView_width_withMargin > layout_width) {
                // A wrap resets x to 20 and moves y down by this child's height with margins plus
                // 50. With a width of 600 and 150px tags, x runs 20, 220 and 420. The next tag
                // would start at 620 and end at 770, so each row holds three.
                paddingStartX = START_X;
                paddingStartY += childView_height_withMargin + VIEW_SPACE;
            }
            int left = paddingStartX;
            int top = paddingStartY;
            // The frame starts at the cursor and spans the width plus margins, so margins widen
            // the child rather than offsetting it.
            int right = left + childView_width_withMargin;
            int bottom = top + childView_height_withMargin;

            // 设置左上右下
            childView.layout(left, top, right, bottom);
            // 计算累计宽度
            paddingStartX += childView_width_withMargin + VIEW_SPACE;
        }
    }

    private void loadData() {

        // Every data change rebuilds every child. getView receives null for convertView, so no
        // views are reused.
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int pos = i;
            View childView = mAdapter.getView(i, null, FlowTagLayout.this);
            // WRAP_CONTENT MarginLayoutParams are required by the MarginLayoutParams casts in
            // onMeasure and onLayout.
            addView(childView, new MarginLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)));
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set before or after
                    // loadData runs. The position passed is the adapter index.
                    if (tagClickListener != null) tagClickListener.onTagClickListener(childView, pos);
                }
            });
        }
    }

    /**
     * 设置适配器!
     *
     * @param adapter Adapter
     */
    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops the old adapter's changes from rebuilding this layout.
        if (mAdapter != null && tagDataSetObserver != null)
            mAdapter.unregisterDataSetObserver(tagDataSetObserver);
        // This only clears the children. The new adapter's views appear after its first
        // notifyDataSetChanged.
        removeAllViews();
        mAdapter = adapter;
        // A null adapter leaves the layout empty and registers nothing.
        if (mAdapter != null) {
            tagDataSetObserver = new TagDataSetObserver();
            mAdapter.registerDataSetObserver(tagDataSetObserver);
        }
    }

    /**
     * 设置tag点击事件!
     *
     * @param tagClickListener TagClickListener
     */
    public void setTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    class TagDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            loadData();
        }

        @Override
        public void onInvalidated() {
            // Invalidation does nothing here, so the current children stay in place.
            super.onInvalidated();
        }
    }

    public interface TagClickListener {

        void onTagClickListener(View childView, int position);
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public interface DataChangeListener {

        void onDataChange();
    }

    public ListAdapter getAdapter() {
        return this.mAdapter;
    }
}
