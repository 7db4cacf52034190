/*
 * Runs a stock-purchase screen: categories down the left, goods grouped under sticky section
 * titles on the right, a bottom-sheet cart dialog, and a confirm button that hands the chosen
 * goods to PlaceOrderActivity. goodsList fetches the goods and flattens them into allItems, which
 * the right list shows as header and goods rows. Each stepper change on the right writes a copy of
 * its goods into selectedGoods, keyed by that row's index in allItems, then recomputes totalMoney
 * and shopCarCount. Opening the cart rebuilds cartItems from selectedGoods, and edits there update
 * the same totals and the same map.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.SelectableTextAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.ShopCarBean;
import com.misarex.younixiaoyuan.bean.ShopDetailBean;
import com.misarex.younixiaoyuan.bean.UniWarehouseListBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.CallbackDialog;
import com.misarex.younixiaoyuan.utils.DecimalUtils;
import com.misarex.younixiaoyuan.utils.DialogUtil;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.ShopCartHolder;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.widget.adderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

/**
 * BaseActivity supplies context and calls getLayoutId, init, initView, initData and initOnclick;
 * the bound views are filled by the generated ViewBinder.
 */
public class StockWarehouseActivity extends BaseActivity{
	CallbackDialog shopCarDialog;
	View dialogView;
	LinearLayout animLayout;
	View dimissView;
	ImageView shopCarIcon;
	/**
	 * Sum of the chosen quantities, shown as the badge on both cart icons.
	 */
	int shopCarCount;
	QBadgeView badgeView;
	private RecyclerView shopCarRecycler;
	@Bind(R.id.iv_shop_car)
	ImageView iv_shop_car;
	private ShopCarAdapter shopCarAdapter;
	private TextView allMoneyView;
	private TextView deleteView;
	@Bind(R.id.rec_left)
	RecyclerView recLeft;
	@Bind(R.id.rec_right)
	RecyclerView recRight;
	@Bind(R.id.right_title)
	TextView rightTitle;
	@Bind(R.id.toolbar_title)
	TextView toolbar_title;
	@Bind(R.id.tv_all_money1)
	TextView tv_all_money1;
	@Bind(R.id.tv_confirm)
	TextView tv_confirm;
	private SelectableTextAdapter leftAdapter;
	/**
	 * One name per category, in server order; index i matches index i of headerPositions.
	 */
	private List<String> categoryNames;
	/**
	 * Stays 0 until the first scroll-state change, when it reads the sticky title's height.
	 */
	private int titleHeight;
	private GridLayoutManager layoutManager;
	private RightGoodsAdapter rightAdapter;
	/**
	 * Flattened rows: a header bean per category followed by its goods.
	 */
	private List<UniWarehouseListBean> allItems;
	private ArrayList<ShopCarBean> shopCarList = new ArrayList<ShopCarBean>();
	/**
	 * Recomputed from scratch after each quantity change and rounded to 2 decimals; shared by the
	 * list and the cart dialog.
	 */
	double totalMoney = 0;
	/**
	 * Keyed by row index in allItems, so header rows shift the keys. LinkedHashMap keeps
	 * first-insertion order, so re-putting a key keeps its place in the cart.
	 */
	private HashMap<Integer, UniWarehouseListBean> selectedGoods = new LinkedHashMap<Integer, UniWarehouseListBean>();
	/**
	 * Snapshot of selectedGoods values built each time the cart opens; each entry is the same
	 * object as the map value.
	 */
	private List<UniWarehouseListBean> cartItems = new ArrayList<UniWarehouseListBean>();
	/**
	 * Indices in allItems of the header rows. For categories A (2 goods) and B (1 good), allItems
	 * is [A, a1, a2, B, b1] and this list is [0, 3].
	 */
	private List<Integer> headerPositions = new ArrayList<Integer>();
	/**
	 * Index of the first visible row in the right list.
	 */
	private int currentSection = 0;
	private String schoolShopId="";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_stock_warehouse;
	}

	@Override
	public void init() {
		// The shop id is only forwarded to the order screen at confirm time.
		schoolShopId=getIntent().getStringExtra("schoolShopID");
	}

	@Override
	public void initView() {
		toolbar_title.setText("进货仓库");
		badgeView = new QBadgeView(context);
	}

	@Override
	public void initData() {
		goodsList();
	}

	@Override
	public void initOnclick() {
		iv_shop_car.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog and its views are rebuilt on every tap, so the cart always reflects
				// the current selectedGoods.
				initShopCar();
				show();
			}
		});
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Wraps selectedGoods in a ShopCartHolder and sends it as a Serializable under
				// "KEY", together with type 3 and the shop id.
				if(initBeforeView()) {
					Intent intent = new Intent(StockWarehouseActivity.this, PlaceOrderActivity.class);
					ShopCartHolder cartHolder = new ShopCartHolder();
					cartHolder.setGoodsMap(selectedGoods);
					Bundle bundle = new Bundle();
					bundle.putSerializable("KEY", cartHolder);
					intent.putExtras(bundle);
					intent.putExtra("type",3);
					intent.putExtra("schoolShopID",schoolShopId);
					startActivity(intent);
				}
			}
		});
	}
	private boolean initBeforeView(){
		if(selectedGoods.size()>0) {
			return  true;
		}else{
			ToastUtils.showShortCenter(context,"请选择商品在进行支付");
			return false;
		}
	}
	/**
	 * The 10-second timer closes the loader if nothing else does; only handleSuccess closes it
	 * earlier.
	 */
	public void showLoadingDialog() {
		DialogUtil.showLoading(this);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				DialogUtil.dismissLoading(StockWarehouseActivity.this);
			}
		}, 10000);
	}

	/**
	 * The request map is turned into JSON with Gson and AES-encrypted into the "data" field, with
	 * "encipher" set to "1". If encryption throws, the trace is printed and the request goes out
	 * without "data".
	 */
	public void goodsList() {
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("source","ANDROID");
		paramsMap.put("uuid", UserPrefs.getUuid());
		paramsMap.put("schoolShopID","0");

		com.google.gson.Gson serializer = new com.google.gson.Gson();
		String param = serializer.toJson(paramsMap);
		Map<String, String> params = new HashMap<>();
		params.put("encipher", "1");
		try {
			params.put("data", AesCrypto.encrypt(param));

		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("hwd","111");
		showLoadingDialog();

		// The call runs on the io scheduler and the result is handled on the main thread, so the
		// views can be touched in the callbacks.
		ApiClient.getInstance().getService().getWarehouseGoodsList(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResultCallback<ShopDetailBean>() {
					@Override
					protected void handleSuccess(ResultBean<ShopDetailBean> userBeanResultBean) throws Exception {
						categoryNames = new ArrayList<String>();
						allItems = new ArrayList<UniWarehouseListBean>();
						DialogUtil.dismissLoading(StockWarehouseActivity.this);

						// Each category adds its name, then a header row, then its goods rows,
						// keeping the header and category indices aligned.
						for (int i = 0; i <userBeanResultBean.getData().getList().size() ; i++) {
							categoryNames.add(userBeanResultBean.getData().getList().get(i).getCategoryName());
							allItems.add(new UniWarehouseListBean( true,userBeanResultBean.getData().getList().get(i).getCategoryName()));
							for (int j = 0; j <userBeanResultBean.getData().getList().get(i).getUniWarehouseList().size() ; j++) {
								allItems.add(userBeanResultBean.getData().getList().get(i).getUniWarehouseList().get(j));
							}
						}
						for (int i = 0; i < allItems.size(); i++) {
							if (allItems.get(i).isHeader) {
								headerPositions.add(i);
							}
						}

						// The left list is set up first because the right list's scroll listener
						// calls leftAdapter.highlight.
						setupLeftList();
						setupRightList();
					}

					@Override
					protected void handleFailure(ResultBean<ShopDetailBean> userBeanResultBean) throws Exception {

					}

					@Override
					protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {

					}
				});
	}

	private void setupRightList() {
		// A grid with a span count of 1 lays the rows out as a single column; the left list also
		// scrolls through this manager.
		layoutManager = new GridLayoutManager(context, 1);
		if (rightAdapter == null) {
			rightAdapter = new RightGoodsAdapter(R.layout.scroll_right1, R.layout.layout_right_title, null);
			recRight.setLayoutManager(layoutManager);
			recRight.addItemDecoration(new RecyclerView.ItemDecoration() {
				@Override
				public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
					super.getItemOffsets(outRect, view, parent, state);
					// Gives every row a 3dp margin on each side.
					outRect.set(UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3));
				}
			});
			recRight.setAdapter(rightAdapter);
		} else {
			rightAdapter.notifyDataSetChanged();
		}
		rightAdapter.setNewData(allItems);
		// currentSection is 0 at first, so the title starts as the first category's name.
		if (!allItems.isEmpty() && allItems.get(currentSection).isHeader) {
			rightTitle.setText(allItems.get(currentSection).header);
		}
		recRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				titleHeight = rightTitle.getHeight();
			}
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// When the top row is a header, the sticky title sits titleHeight above that
				// header's top, or at 0 once the header's top is above titleHeight. For example,
				// with titleHeight 40 and the header's top at 50, the title is placed at y = 10.
				if (allItems.get(currentSection).isHeader) {
					View stickyInfoView = layoutManager.findViewByPosition(currentSection);
					if (stickyInfoView != null) {
						if (stickyInfoView.getTop() >= titleHeight) {
							rightTitle.setY(stickyInfoView.getTop() - titleHeight);
						} else {
							rightTitle.setY(0);
						}
					}
				}

				int firstVisPos = layoutManager.findFirstVisibleItemPosition();
				// When a new row becomes first visible, the title snaps back to y = 0. Its text
				// changes only if that row is a header, so inside a section it keeps the section's
				// name.
				if (currentSection != firstVisPos && firstVisPos >= 0) {
					currentSection = firstVisPos;
					rightTitle.setY(0);
					if (allItems.get(currentSection).isHeader) {
						rightTitle.setText(allItems.get(currentSection).header);
					}
				}
				// Highlights the category whose name equals the title text; a repeated name would
				// highlight the last match.
				for (int i = 0; i < categoryNames.size(); i++) {
					if (categoryNames.get(i).equals(rightTitle.getText().toString())) {
						leftAdapter.highlight(i);
					}
				}
				// When the final row is fully visible, the last category is highlighted even if
				// its header never reached the top.
				if (layoutManager.findLastCompletelyVisibleItemPosition() == allItems.size() - 1) {
					leftAdapter.highlight(categoryNames.size() - 1);
				}
			}
		});
	}

	private void setupLeftList() {
		if (leftAdapter == null) {
			leftAdapter = new SelectableTextAdapter(R.layout.scroll_left, null);
			recLeft.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
			recLeft.setAdapter(leftAdapter);
		} else {
			leftAdapter.notifyDataSetChanged();
		}
		leftAdapter.setNewData(categoryNames);
		leftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				if (view.getId() == R.id.item) {
					leftAdapter.highlight(position);
					// headerPositions.get(position) gives the header row of the tapped category,
					// and that row is scrolled to the top.
					layoutManager.scrollToPositionWithOffset(headerPositions.get(position), 0);
				}
			}
		});
	}


	public void initShopCar(){
		shopCarDialog = new CallbackDialog(context, R.style.myDialog);
		dialogView = LayoutInflater.from(context).inflate(R.layout.dialog1, null);
		animLayout = (LinearLayout) dialogView.findViewById(R.id.v_anim);
		shopCarIcon = (ImageView) dialogView.findViewById(R.id.iv_dialog_shop_car);
		shopCarDialog.setContentView(dialogView);
		shopCarRecycler = (RecyclerView) dialogView.findViewById(R.id.rv_complex);
		deleteView = (TextView) dialogView.findViewById(R.id.tv_dele);
		allMoneyView = (TextView) dialogView.findViewById(R.id.tv_all_money);

		cartItems = new ArrayList<UniWarehouseListBean>();
		// Each item is stamped with its map key so that ShopCarAdapter can find its row in
		// allItems and its entry in selectedGoods.
		for (int key : selectedGoods.keySet()) {
			UniWarehouseListBean item = selectedGoods.get(key);
			item.setKey(key);
			cartItems.add(item);
		}
		badgeView.bindTarget(shopCarIcon).setBadgeNumber(shopCarCount);
		allMoneyView.setText("总计￥" + totalMoney);
		shopCarAdapter = new ShopCarAdapter();
		shopCarRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		shopCarRecycler.setAdapter(shopCarAdapter);
		// With 5 or more lines, the panel is fixed at 1000px high instead of growing with its
		// content.
		if(cartItems.size()>=5){
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1000);
			animLayout.setLayoutParams(params);
		}

		shopCarAdapter.setNewData(cartItems);
		dimissView = dialogView.findViewById(R.id.v_dimiss);
		dimissView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing through this view refreshes the right list so its steppers re-read
				// selectedGoods. It also copies the badge and total to the main screen.
				rightAdapter.notifyDataSetChanged();
				badgeView.bindTarget(iv_shop_car).setBadgeNumber(shopCarCount);
				Log.e(getClass().getName() + "：", "" + shopCarCount);
				tv_all_money1.setText("总计￥" + totalMoney);
				shopCarDialog.dismiss();
			}
		});
		deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the selection and both totals, but updates only the dialog's badge and
				// total.
				cartItems.clear();
				selectedGoods.clear();
				shopCarCount = 0;
				totalMoney = 0;
				badgeView.bindTarget(shopCarIcon).setBadgeNumber(shopCarCount);
				allMoneyView.setText("总计￥" + totalMoney);
				shopCarAdapter.setNewData(cartItems);
			}
		});
		// Closing the dialog runs the slide-out first; startHideAnimation then closes the dialog
		// when the animation ends.
		shopCarDialog.setDismissListener(new CallbackDialog.OnDismissListener() {
			@Override
			public void onDismiss() {
				startHideAnimation();
			}
		});
		// Full-screen, transparent, bottom-aligned window with no padding, so the animated panel
		// can rise from the screen's bottom edge.
		Window window = shopCarDialog.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(layoutParams);
		window.setGravity(Gravity.BOTTOM);

	}
	public void show(){
		shopCarDialog.show();
		startShowAnimation();
	}
	private void startShowAnimation() {
		// Slides the panel up from 300dp below its place over 300 ms.
		TranslateAnimation showAnim = new TranslateAnimation(0, 0, UiUtils.dpToPx(300), 0);
		showAnim.setDuration(300);
		animLayout.startAnimation(showAnim);
	}

	private void startHideAnimation() {
		// The reverse slide; the dialog is dismissed in onAnimationEnd, so the panel is seen
		// leaving first.
		TranslateAnimation hideAnim = new TranslateAnimation(0, 0, 0, UiUtils.dpToPx(300));
		hideAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				shopCarDialog.dismissWithoutCallback();
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
		});
		hideAnim.setDuration(300);
		animLayout.startAnimation(hideAnim);
	}
	/**
	 * Header rows use layout_right_title and goods rows use scroll_right1; allItems is supplied
	 * later through setNewData.
	 */
	public class RightGoodsAdapter extends BaseSectionQuickAdapter<UniWarehouseListBean, BaseViewHolder> {

		public RightGoodsAdapter(int layoutResId, int sectionHeadResId, List<UniWarehouseListBean> data) {
			super(layoutResId, sectionHeadResId, data);
		}

		@Override
		protected void convertHead(BaseViewHolder helper, UniWarehouseListBean item) {

			helper.setText(R.id.right_title, item.header);
		}

		@Override
		protected void convert(BaseViewHolder helper, final UniWarehouseListBean item) {
			// p is inherited from the adapter base class
			ImageLoader.loadImage(mContext,item.getGoodsImg(),(ImageView)helper.getView(R.id.iv_goods_pic));
			helper.setText(R.id.tv_shop_name, item.getGoodsName());
			helper.setText(R.id.tv_sales_money, "售价" + item.getWholesaleMoney());
			helper.setText(R.id.tv_zhuan, "赚￥" + item.getMakeMoney());
			// A minimum order above 1 shows a "from N" label and becomes the stepper's minimum;
			// otherwise the minimum is 1.
			if (item.getLeastCount() > 1) {
				helper.setText(R.id.tv_leastCount, item.getLeastCount() + "个起购");
				helper.setVisible(R.id.tv_leastCount, true);
			} else {
				helper.setVisible(R.id.tv_leastCount, false);
			}
			final adderView addView = (adderView) helper.getView(R.id.addView);
			if (item.getLeastCount() > 1) {
				addView.setLeastCount(item.getLeastCount());
			} else {
				addView.setLeastCount(1);
			}
			// The adapter position is captured at bind time and used as the selectedGoods key;
			// since the adapter holds allItems, it equals the row's index there.
			final int position = helper.getAdapterPosition();
			addView.setOnValueChangeListene(new com.misarex.younixiaoyuan.widget.adderView.OnValueChangeListener() {
				@Override
				public void onValueChanged(int count) {
					// A new bean is built holding copies of the row's fields, so the cart entry is
					// a separate object from the list row.
					UniWarehouseListBean uniWarehouseListBean = new UniWarehouseListBean( false,null);
					if (count == 0) {
						selectedGoods.remove(position);
					} else {
						tv_all_money1.setVisibility(View.VISIBLE);
						uniWarehouseListBean.setNum(count);
						uniWarehouseListBean.setGoodsName(item.getGoodsName());
						uniWarehouseListBean.setWholesaleMoney(item.getWholesaleMoney());
						uniWarehouseListBean.setGoodsImg(item.getGoodsImg());
						uniWarehouseListBean.setEntityID(item.getEntityID());
						uniWarehouseListBean.setLeastCount(item.getLeastCount());
						selectedGoods.put(position, uniWarehouseListBean);

					}

					// Recomputes the total from every selected entry, rounding after each
					// addition. For example, 2 × 3.5 plus 3 × 1.25 gives 7.0 and then 10.75.
					if (selectedGoods.size() > 0) {
						totalMoney = 0;
						for (int key : selectedGoods.keySet()) {
							UniWarehouseListBean car = selectedGoods.get(key);
							totalMoney = totalMoney + car.getWholesaleMoney() * car.getNum();
							totalMoney = DecimalUtils.roundDouble(totalMoney, 2);
						}
						tv_all_money1.setText("总计￥" + totalMoney);
					} else {
						totalMoney = 0;
						tv_all_money1.setText("总计￥" + totalMoney);
					}
					if (selectedGoods.size() == 0) {
						shopCarCount = 0;
						tv_all_money1.setVisibility(View.GONE);
						badgeView.bindTarget(iv_shop_car).setBadgeNumber(shopCarCount);
					} else {
						// The badge shows the total quantity, not the number of lines; quantities
						// 2 and 3 give a badge of 5.
						shopCarCount = 0;
						for (int key : selectedGoods.keySet()) {
							UniWarehouseListBean car = selectedGoods.get(key);
							shopCarCount = shopCarCount + car.getNum();
						}
						badgeView.bindTarget(iv_shop_car).setBadgeNumber(shopCarCount);
					}
				}
			});
			// The stepper is reset to 0 for a recycled view, then set to the stored quantity if
			// this row is in selectedGoods.
			addView.setValue(0);
			if (selectedGoods.size() > 0) {
				UniWarehouseListBean cartItem = selectedGoods.get(position);
				if (cartItem != null) {
					Log.e(getClass().getName() + "：", "购物车--------------" + cartItem.getNum());
					addView.setValue(cartItem.getNum());
				}
			}
		}
	}
	public class ShopCarAdapter extends BaseQuickAdapter<UniWarehouseListBean, BaseViewHolder> {
		public ShopCarAdapter() {
			super(R.layout.item_complex, null);
		}
		@Override
		protected void convert(final BaseViewHolder helper, final UniWarehouseListBean item) {
			helper.setText(R.id.tv_name, item.getGoodsName());
			// The line total is the quantity times the wholesale price, shown without rounding.
			helper.setText(R.id.tv_new_price_all, "￥" + item.getNum() * item.getWholesaleMoney());
			final adderView addView = (adderView) helper.getView(R.id.addView);
			final int position = helper.getAdapterPosition();
			if (item.getLeastCount() > 1) {
				addView.setLeastCount(item.getLeastCount());
				addView.setFlag(true);
			} else {
				addView.setLeastCount(1);
				addView.setFlag(true);
			}
			addView.setOnValueChangeListene(new com.misarex.younixiaoyuan.widget.adderView.OnValueChangeListener() {
				@Override
				public void onValueChanged(int count) {
					// position indexes cartItems as it was at bind time; cartItem.getKey() points
					// back into selectedGoods and allItems.
					UniWarehouseListBean cartItem = cartItems.get(position);
					if (count == 0) {
						selectedGoods.remove(cartItem.getKey());
						// Removing a line shifts later positions, so notifyDataSetChanged re-binds
						// every row with fresh positions.
						cartItems.remove(position);
						notifyDataSetChanged();
					} else {
						cartItem.setNum(count);
						// The new quantity is mirrored onto the matching allItems row and put back
						// into selectedGoods under the same key.
						UniWarehouseListBean uniWarehouseListBean2 = allItems.get(cartItem.getKey());
						if (uniWarehouseListBean2 != null) {
							uniWarehouseListBean2.setNum(count);
						}
						selectedGoods.put(cartItem.getKey(), cartItem);
						helper.setText(R.id.tv_new_price_all, "￥" + item.getNum() * item.getWholesaleMoney());
					}


					if (cartItems.size() > 0) {
						totalMoney = 0;
						shopCarCount = 0;
						// Total and badge are recomputed from cartItems, which hold the same
						// objects as selectedGoods, with the same rounding and summing as the
						// right list.
						for (int i = 0; i < cartItems.size(); i++) {
							totalMoney += cartItems.get(i).getNum() * cartItems.get(i).getWholesaleMoney();
							totalMoney = DecimalUtils.roundDouble(totalMoney, 2);
							shopCarCount = shopCarCount + cartItems.get(i).getNum();
						}
						allMoneyView.setText("总计￥" + totalMoney);
						badgeView.bindTarget(shopCarIcon).setBadgeNumber(shopCarCount);
					} else {
						totalMoney = 0;
						shopCarCount = 0;
						badgeView.bindTarget(shopCarIcon).setBadgeNumber(shopCarCount);
						allMoneyView.setText("总计￥" + totalMoney);
					}
				}
			});
			// Shows the current quantity; the value comes from the cart entry itself, not from the
			// list row.
			addView.setValue(item.getNum());
			Log.d("hwd333", item.getNum() + "");

		}
	}



}
