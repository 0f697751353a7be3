/*
 * Lists a user's listed orders with a header at position 0 and data rows that each carry an
 * expandable panel of four action buttons. The caller supplies button labels through
 * setButtonTexts and a click handler through setListener. getView hides any button whose label is
 * empty. It opens the panel only on the row whose position equals selectedPosition while checked
 * is true. onClick turns the tapped button's id into its index in buttonIds and passes that index
 * to OrderTypeListener.onOrderTypeChanged. Goods names and price scales come from
 * UserInfoManager.findGoodsData2, keyed by the order's contract id.
 */
package com.solrevik.newtradingmode.mode.mineMode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineDelistedOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.c.OrderTypeListener;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class MineDelistedOrderAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Must be set before any button is tapped, since onClick calls it through getListener with no
     * null check.
     */
    public OrderTypeListener listener;
    private BaseModel model;
    /**
     * Four labels in button order, button1 first. They must be set, with four non-null entries,
     * before the first data row is created. An empty label hides its button.
     */
    private String[] buttonTexts;
    public List<MineDelistedOrderBean> items;
    public LayoutInflater inflater;
    private Context context;
    private int[] layoutIds;
    /**
     * Together with selectedPosition, decides which single row shows its expand panel. When false,
     * every panel stays closed.
     */
    private boolean checked = false;
    /**
     * Starts at -1, which matches no row, so no panel is open until a caller picks a position.
     */
    private int selectedPosition = -1;
    /**
     * The order of ids here defines the index onClick reports: button1 gives 0 and button4 gives
     * 3.
     */
    private ArrayList<Integer> buttonIds = new ArrayList<>();

    public interface OnExpandChangeListener {
        void onClick(boolean expanded);
    }

    public MineDelistedOrderAdapter(List<MineDelistedOrderBean> list, Context context, int[] layoutIds) {
        this.items = list;
        this.context = context;
        this.layoutIds = layoutIds;
        // Insertion order fixes the indexes, so reordering these lines changes what
        // onOrderTypeChanged receives.
        this.buttonIds.add(Integer.valueOf(R.id.button1));
        this.buttonIds.add(Integer.valueOf(R.id.button2));
        this.buttonIds.add(Integer.valueOf(R.id.button3));
        this.buttonIds.add(Integer.valueOf(R.id.button4));
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.model = new BaseModel(context);
    }

    public String[] getButtonTexts() {
        return this.buttonTexts;
    }

    public void setButtonTexts(String[] buttonTexts) {
        this.buttonTexts = buttonTexts;
    }

    public OrderTypeListener getListener() {
        return this.listener;
    }

    public void setListener(OrderTypeListener orderTypeListener) {
        this.listener = orderTypeListener;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, header included.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int i) {
        // For a null or empty list this returns the boxed Integer 0. getView reads items directly
        // instead.
        if (this.items == null || this.items.size() == 0) {
            return 0;
        }
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View headerView = null;
        ButtonRowHolder buttonRowHolder = null;
        // Position 0 is the header row
        if (i == 0) {
            // The header is returned as reused or inflated, without a holder or text.
            headerView = getHeaderView(view, viewGroup);
        }else {
            headerView = getRowView(view, viewGroup);
            // Labels and visibility are applied only when a holder is first created. A later
            // setButtonTexts therefore only affects rows whose holder is built after it.
            if (headerView.getTag() == null || !(headerView.getTag() instanceof MineDelistedOrderAdapter.ButtonRowHolder)) {
                buttonRowHolder = new MineDelistedOrderAdapter.ButtonRowHolder(headerView);
                // Hide buttons without a label
                if (this.buttonTexts[0].isEmpty()) {
                    // 8 is View.GONE, so an empty label removes the button from layout rather than
                    // leaving a blank gap.
                    buttonRowHolder.button1.setVisibility(8);
                } else {
                    buttonRowHolder.button1.setText(this.buttonTexts[0]);
                }
                if (this.buttonTexts[1].isEmpty()) {
                    buttonRowHolder.button2.setVisibility(8);
                } else {
                    buttonRowHolder.button2.setText(this.buttonTexts[1]);
                }
                if (this.buttonTexts[2].isEmpty()) {
                    buttonRowHolder.button3.setVisibility(8);
                } else {
                    buttonRowHolder.button3.setText(this.buttonTexts[2]);
                }
                if (this.buttonTexts[3].isEmpty()) {
                    buttonRowHolder.button4.setVisibility(8);
                } else {
                    buttonRowHolder.button4.setText(this.buttonTexts[3]);
                }
                headerView.setTag(buttonRowHolder);
            } else {

                buttonRowHolder = (MineDelistedOrderAdapter.ButtonRowHolder) headerView.getTag();
            }
            // Index 0 of items never reaches here because position 0 is the header.
            MineDelistedOrderBean item = this.items.get(i);
            GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(this.context).get(String.valueOf(item.getF_contract_id()));
            // 尚无回复时的空白单不填
            if (goodsInfoBean != null) {
                // Name, price, quantity and direction are written only when the contract id has
                // goods info. Otherwise these views keep the text a recycled view last held, or
                // the layout's default.
                buttonRowHolder.nameView.setText(goodsInfoBean.getName());
                // The listed price uses the goods' minPrScale as its decimal count; the listed
                // number on the next line uses zero decimals.
                buttonRowHolder.priceView.setText(AppUtils.formatDoubleWithDigits(item.getListed_price(), goodsInfoBean.getMinPrScale()));
                buttonRowHolder.changeView.setText(AppUtils.formatIntWithDigits(item.getListed_num(), 0));
                // Flag 1 shows the buy label; every other value shows the sell label.
                buttonRowHolder.typeView.setText(item.getF_bs_flag() == 1 ? this.context.getString(R.string.list_listed_direction_buy) : this.context.getString(R.string.list_listed_direction_sell));
            }
            // With checked true and selectedPosition 3, only row 3 opens its panel and every other
            // row is set to GONE. With checked false, all panels close whatever selectedPosition
            // holds.
            if (!isChecked() || i != getSelectedPosition()) {
                buttonRowHolder.expandView.setVisibility(View.GONE);
            } else {
                buttonRowHolder.expandView.setVisibility(View.VISIBLE);
            }
            // Listeners are attached on every bind, and the adapter itself handles all four
            // buttons, so a recycled view always routes clicks to this adapter.
            buttonRowHolder.button1.setOnClickListener(this);
            buttonRowHolder.button2.setOnClickListener(this);
            buttonRowHolder.button3.setOnClickListener(this);
            buttonRowHolder.button4.setOnClickListener(this);
        }

        return headerView;
    }

    @Override
    public void onClick(View view) {
        // Each of the four buttons has its id in buttonIds, so the index passed on is 0 to 3.
        getListener().onOrderTypeChanged(this.buttonIds.indexOf(Integer.valueOf(view.getId())));
    }

    public void setItems(List<MineDelistedOrderBean> list) {
        try {
            this.items = list;
            // Swaps the list and asks the ListView to rebind; exceptions are printed and
            // swallowed.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View getHeaderView(View view, ViewGroup viewGroup) {
        View inflate;
        // The convertView is reused only when its id equals the header layout id; otherwise a new
        // unattached view is inflated.
        if (view != null && view.getId() == this.layoutIds[0]) {
            inflate = view;
        } else {
            inflate = this.inflater.inflate(this.layoutIds[0], viewGroup, false);
        }
        return inflate;
    }

    private View getRowView(View view, ViewGroup viewGroup) {
        View inflate;
        // Same reuse rule for the row layout at layoutIds[1].
        if (view != null && view.getId() == this.layoutIds[1]) {
            inflate = view;
        } else {
            inflate = this.inflater.inflate(this.layoutIds[1], viewGroup, false);
        }
        return inflate;
    }


    class ButtonRowHolder {
        public View expandView;
        public TextView nameView;
        public TextView priceView;
        public TextView changeView;
        public TextView typeView;
        public Button button1;
        public Button button2;
        public Button button3;
        public Button button4;

        public ButtonRowHolder(View view) {
            this.nameView = (TextView) view.findViewById(R.id.tv_goodsname);
            this.priceView = (TextView) view.findViewById(R.id.tv_price);
            this.changeView = (TextView) view.findViewById(R.id.tv_change);
            this.typeView = (TextView) view.findViewById(R.id.tv_type);
            // The expand panel is held as a plain View because getView only toggles its
            // visibility.
            this.expandView = view.findViewById(R.id.expading_button);
            this.button1 = (Button) view.findViewById(R.id.button1);
            this.button2 = (Button) view.findViewById(R.id.button2);
            this.button3 = (Button) view.findViewById(R.id.button3);
            this.button4 = (Button) view.findViewById(R.id.button4);
        }

    }

}
