package com.misalia.pgmath.widgets.global.imagepreview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.misalia.pgmath.framework.EventMessage;
import com.misalia.pgmath.framework.EventType;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Full-screen preview of the picked images, paged. Deleting an image posts
 * EventMessage(SEND_IMG) with the remaining paths (List&lt;String&gt;) so the calling screen
 * replaces its list.
 */
public class ImagePreviewActivity extends Activity {

    private static final String EXTRA_PATHS = "paths";
    private static final String EXTRA_POSITION = "position";

    private ArrayList<String> paths;
    private ViewPager viewPager;
    private TextView tvIndex;
    private PreviewAdapter adapter;

    public static void startPreview(Context context, ArrayList<String> paths, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        intent.putExtra(EXTRA_POSITION, position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout topBar = new LinearLayout(this);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0x88000000);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        topBar.setPadding(padding, padding, padding, padding);
        TextView tvBack = newBarText("返回");
        tvIndex = newBarText("");
        tvIndex.setGravity(Gravity.CENTER);
        TextView tvDelete = newBarText("删除");
        topBar.addView(tvBack);
        topBar.addView(tvIndex, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(tvDelete);
        root.addView(topBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);

        adapter = new PreviewAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex();
            }
        });
        if (position >= 0 && position < paths.size()) {
            viewPager.setCurrentItem(position, false);
        }
        updateIndex();

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
    }

    private TextView newBarText(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return textView;
    }

    private void updateIndex() {
        if (paths.isEmpty()) {
            tvIndex.setText("");
        } else {
            tvIndex.setText((viewPager.getCurrentItem() + 1) + "/" + paths.size());
        }
    }

    /**
     * Removes the shown image and sends the remaining list back; closes when none is left.
     */
    private void deleteCurrent() {
        if (paths.isEmpty()) {
            finish();
            return;
        }
        int current = viewPager.getCurrentItem();
        paths.remove(current);
        EventMessage message = new EventMessage(EventType.SEND_IMG);
        message.setPayload(new ArrayList<>(paths));
        EventBus.getDefault().post(message);
        if (paths.isEmpty()) {
            finish();
            return;
        }
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(Math.min(current, paths.size() - 1), false);
        updateIndex();
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(ImagePreviewActivity.this).load(paths.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a deletion.
            return POSITION_NONE;
        }
    }
}
