/*
 * Lets the user pick one of nine fixed categories shown as tags, and optionally type a custom one,
 * then returns both to the caller. onCreate binds the views and the back and finish handlers, then
 * calls initCatogeryAdapter. That method fills the list, attaches a TagAdapter to the
 * FlowTagLayout and installs a click handler that keeps exactly one tag selected, remembered in
 * item. The finish handler reads item and the text box only when pressed, so whatever is selected
 * and typed at that moment is what goes back.
 */
package com.dorsatro.common.activity.postvideo;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorsatro.R;

import java.util.ArrayList;
import java.util.List;

public class CatogeryActivity extends Activity {

    private FlowTagLayout catogeryTagLayout;
    private FlowTagLayout customTagLayout;

    private List<CatogeryItem> catogeryList = new ArrayList<>();
    private TagAdapter catogeryAdapter;

    private List<CatogeryItem> customList = new ArrayList<>();
    private TagAdapter customAdapter;
    private LinearLayout ll_back;
    private LinearLayout ll_finish;
    /**
     * The last tag clicked. It stays null until the first click.
     */
    private CatogeryItem item = null;
    private String catogery = null;
    private String custom = null;
    private EditText et_custom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catogery);
        catogeryTagLayout = findViewById(R.id.fl_catogery);
        customTagLayout = findViewById(R.id.fl_custom);
        et_custom = findViewById(R.id.et_catogery);
        ll_back = findViewById(R.id.ll_back);
        ll_finish = findViewById(R.id.ll_finish);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // If no tag was clicked, item is null and the "catogery" extra is stored as null.
                bundle.putSerializable("catogery", item);
                // The "custom" extra is only added for non-empty text. Its item uses the
                // one-argument constructor, so its color and background are -1.
                if (et_custom.getText().toString() != null && !et_custom.getText().toString().equals("")){
                    bundle.putSerializable("custom", new CatogeryItem(et_custom.getText().toString()));
                }
                // The launching intent is reused as the result, so any extras it arrived with are
                // returned along with these.
                setResult(RESULT_OK, getIntent().putExtras(bundle));
                finish();
            }
        });

        initCatogeryAdapter();
    }

    public void initCatogeryAdapter() {
        catogeryList.add(new CatogeryItem("Fun", R.color.fun_text_color, R.drawable.item_tag_sel_bg_2));
        catogeryList.add(new CatogeryItem("Ad", R.color.ad_text_color, R.drawable.item_tag_sel_bg_1));
        catogeryList.add(new CatogeryItem("Sport", R.color.sport_text_color, R.drawable.item_tag_sel_bg_4));
        catogeryList.add(new CatogeryItem("Music", R.color.music_text_color, R.drawable.item_tag_sel_bg_3));
        catogeryList.add(new CatogeryItem("Game", R.color.game_text_color, R.drawable.item_tag_sel_bg_5));
        catogeryList.add(new CatogeryItem("Food", R.color.food_text_color, R.drawable.item_tag_sel_bg_2));
        catogeryList.add(new CatogeryItem("Movie", R.color.movie_text_color, R.drawable.item_tag_sel_bg_1));
        catogeryList.add(new CatogeryItem("Pet", R.color.pet_text_color, R.drawable.item_tag_sel_bg_4));
        catogeryList.add(new CatogeryItem("Creative", R.color.creative_text_color, R.drawable.item_tag_sel_bg_3));
        catogeryAdapter = new TagAdapter(this, catogeryList);
        catogeryTagLayout.setAdapter(catogeryAdapter);
        // This call is needed because setAdapter only registers an observer and clears the
        // children. The observer's onChanged runs loadData, which creates the tag views; without
        // this call no tags appear.
        catogeryAdapter.notifyDataSetChanged();
        catogeryTagLayout.setTagClickListener(new FlowTagLayout.TagClickListener() {
            @Override
            public void onTagClickListener(View childView, int position) {
                // This gives single selection. Clicking position 3 marks "Music" selected and the
                // other eight unselected. Clicking the selected tag again keeps it selected rather
                // than toggling it off.
                for (int i = 0; i < catogeryAdapter.getCount(); i++) {
                    if (i == position) {
                        catogeryAdapter.getItem(i).setSelect(true);
                        item = catogeryAdapter.getItem(i);
                    } else {
                        catogeryAdapter.getItem(i).setSelect(false);
                    }
                }
                // Each notify makes FlowTagLayout rebuild every tag view from the adapter, so the
                // new selection flags are drawn.
                catogeryAdapter.notifyDataSetChanged();
            }
        });
    }
}
