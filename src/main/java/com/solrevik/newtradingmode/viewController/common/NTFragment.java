/*
 * Base Fragment that places page content either inside a shared title/body frame or as a bare
 * layout, and gives subclasses helpers for the title, the top-left and top-right buttons and the
 * back control. onCreate caches the host activity and its appData. inflateContent must run before
 * any title or button helper, since they all look up views in rootView. Title bar views are found
 * on first use and kept in fields, and their clicks go to empty hooks (onTopLeftClick,
 * onTopRightClick, onBackClick) that subclasses override.
 */
package com.solrevik.newtradingmode.viewController.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.activity.BaseActivity;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NTFragment extends Fragment {
    /**
     * Set by inflateContent and null before it; every title, button and findBodyView helper
     * dereferences it, so calling them earlier throws a NullPointerException.
     */
    public View rootView;
    public NTActivity activity;
    public NTApplication app;
    private FrameLayout bodyLayout;
    private TextView titleText;
    private FrameLayout titleContainer;

    /**
     * Cached title bar views are never cleared, so they stay bound to the rootView that was
     * current when each was first looked up.
     */
    private ImageView backImage;
    private Button topRightButton;
    private TextView topRightText;
    private TextView topLeftButton;
    private TextView topLeftText;

    // Top bar button kinds: background image or text label
    public static final int TOP_BUTTON_ICON = 0, TOP_BUTTON_TEXT = 1;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cast throws ClassCastException unless the host is an NTActivity; app is read from
        // that host's appData.
        activity = (NTActivity) getActivity();
        app = activity.appData;
    }

    /**
     * Does nothing when the fragment is detached and getActivity() returns null.
     */
    public void navigateTo(Class<? extends BaseActivity> targetActivity) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).openActivity(targetActivity);
        }
    }

    // With initFrame the content is placed inside the common title/body frame
    public void inflateContent(int contentId, boolean initFrame, LayoutInflater inflater, ViewGroup container) {
        // With initFrame, activity_main supplies the title bar and the page view from
        // getInflaterView fills flBody. Without it, contentId is the whole root, so the title
        // helpers work only if that layout has the same view ids.
        if (initFrame) {
            rootView = inflater.inflate(R.layout.activity_main, container, false);
            View content = activity.getInflaterView(contentId);
            bodyLayout = (FrameLayout) rootView.findViewById(R.id.flBody);
            bodyLayout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            rootView = inflater.inflate(contentId, container, false);
        }
    }

    public void showLogin() {
        ((NTActivity) getActivity()).presentLogin();
    }

    /**
     * Unchecked cast: choosing the wrong T surfaces as a ClassCastException at the caller's
     * assignment.
     */
    public <T extends View> T findBodyView(int id) {
        return (T) rootView.findViewById(id);
    }

    public <T extends View> T findChildView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public void setTitleRes(int stringId) {
        setTitleText(getString(stringId));
    }

    public void onTopButtonSet(int adds) {

    }

    public void onPageReady() {

    }

    public void setTitleText(String text) {
        if (titleText == null) {
            titleText = (TextView) rootView.findViewById(R.id.tvTitle);
        }
        if (titleContainer == null) {
            titleContainer = (FrameLayout) rootView.findViewById(R.id.flTitleView);
        }
        // The plain title and the custom title container are exclusive: this hides the container,
        // while setTitleView hides the text.
        titleContainer.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(text);
    }


    public void setTopRightButton(int imageResource, int type) {
        if (topRightButton == null) {
            topRightButton = (Button) rootView.findViewById(R.id.btnTopRight);
        }
        if (topRightText == null) {
            topRightText = (TextView) rootView.findViewById(R.id.tvTopRight);
        }

        // Any type other than TOP_BUTTON_ICON takes the text branch. There imageResource is
        // treated as a string resource id, so type 1 with a string id shows a label instead of a
        // background image.
        if (type == TOP_BUTTON_ICON) {
            topRightButton.setVisibility(View.VISIBLE);
            topRightText.setVisibility(View.GONE);
            topRightButton.setBackgroundResource(imageResource);
            topRightButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    onTopRightClick();
                }
            });
        } else {
            topRightText.setVisibility(View.VISIBLE);
            topRightButton.setVisibility(View.GONE);
            topRightText.setText(imageResource);
            topRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    onTopRightClick();
                }
            });
        }
    }

    public void setTopLeftButton(int imageResource, boolean hideBack, int type) {
        if (topLeftButton == null) {
            topLeftButton = (TextView) rootView.
                    findViewById(R.id.btnTopLeft);
        }
        if (topLeftText == null) {
            topLeftText = (TextView) rootView.
                    findViewById(R.id.tvTopLeft);
        }
        if (backImage == null) {
            backImage = (ImageView) rootView.
                    findViewById(R.id.imgBack);
        }

        // hideBack toggles both the arrow image and its llBack wrapper; llBack is looked up on
        // every call rather than cached.
        if (hideBack) {
            backImage.setVisibility(View.GONE);
            findBodyView(R.id.llBack).setVisibility(View.GONE);
        } else {
            backImage.setVisibility(View.VISIBLE);
            findBodyView(R.id.llBack).setVisibility(View.VISIBLE);
        }

        // Same icon/text choice as setTopRightButton, with clicks routed to onTopLeftClick.
        if (type == TOP_BUTTON_ICON) {
            topLeftButton.setVisibility(View.VISIBLE);
            topLeftText.setVisibility(View.GONE);
            topLeftButton.setBackgroundResource(imageResource);
            topLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    onTopLeftClick();
                }
            });
        } else {
            topLeftButton.setVisibility(View.GONE);
            topLeftText.setVisibility(View.VISIBLE);
            topLeftText.setText(imageResource);
            topLeftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    onTopLeftClick();
                }
            });
        }
    }

    public void hideTopRight() {
        if (topRightButton == null) {
            topRightButton = (Button) rootView.findViewById(R.id.btnTopRight);
        }
        if (topRightText == null) {
            topRightText = (TextView) rootView.findViewById(R.id.tvTopRight);
        }
        // INVISIBLE keeps the button's layout space in the bar, while the text is GONE and takes
        // no space.
        topRightButton.setVisibility(View.INVISIBLE);
        topRightText.setVisibility(View.GONE);
    }

    public void hideTopLeft() {
        if (topLeftButton == null) {
            topLeftButton = (TextView) rootView.findViewById(R.id.btnTopLeft);
        }
        if (topLeftText == null) {
            topLeftText = (TextView) rootView.findViewById(R.id.tvTopLeft);
        }
        // Mirrors hideTopRight: the button keeps its space and the text collapses.
        topLeftButton.setVisibility(View.INVISIBLE);
        topLeftText.setVisibility(View.GONE);
    }

    public void onTopLeftClick() {

    }

    public void onTopRightClick() {

    }

    /**
     * Only the image is made visible; llBack keeps whatever visibility setTopLeftButton last gave
     * it. The click listener sits on llBack, so the whole wrapper area triggers onBackClick.
     */
    public void showBackButton() {
        if (backImage == null) {
            backImage = (ImageView) rootView.findViewById(R.id.imgBack);
        }
        backImage.setVisibility(View.VISIBLE);
        backImage.setImageResource(R.drawable.back);
        findBodyView(R.id.llBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
    }

    public void onBackClick() {

    }

    /**
     * Reads through the activity cached in onCreate, not a fresh getActivity() call.
     */
    public UserInfoBean getUserInfo() {
        return activity.getUserBean();
    }

    public void setTitleView(View view) {
        if (titleContainer == null) {
            titleContainer = (FrameLayout) rootView.findViewById(R.id.flTitleView);
        }
        if (titleText == null) {
            titleText = (TextView) rootView.findViewById(R.id.tvTitle);
        }
        titleContainer.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        // Clearing first makes repeated calls replace the custom title rather than stack views.
        titleContainer.removeAllViews();
        titleContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    public void hideTitleView() {
        if (titleContainer == null) {
            titleContainer = (FrameLayout) rootView.findViewById(R.id.flTitleView);
        }
        titleContainer.setVisibility(View.GONE);
    }

    /**
     * Re-shows the container with whatever children the last setTitleView left in it.
     */
    public void showTitleView() {
        if (titleContainer == null) {
            titleContainer = (FrameLayout) rootView.findViewById(R.id.flTitleView);
        }
        if (titleText == null) {
            titleText = (TextView) rootView.findViewById(R.id.tvTitle);
        }
        titleText.setVisibility(View.GONE);
        titleContainer.setVisibility(View.VISIBLE);
    }

    public String formatDate(Date date, String format) {
        // A new formatter is built on each call with the default locale. An invalid pattern throws
        // IllegalArgumentException, and "HH:mm" gives text such as "09:05".
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

}
