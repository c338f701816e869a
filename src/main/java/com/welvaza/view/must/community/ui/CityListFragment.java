/*
 * Shows a city picker: a list of cities under a header, a letter bar, and a floating letter label.
 * The header holds the current located city, a re-locate button and six hot-city shortcuts. On
 * each resume the fragment asks the presenter to load the city list, and the anonymous view
 * callback refills the shared cities list, rebuilds the adapter and takes the section positions
 * and letters from it. Taps on a city, a hot city or re-locate reach the host activity only when
 * it is a CommunityManagerActivityNew. Scrolling reads sectionPositions to pick the floating
 * label's letter, and the letter bar scrolls the list to a matching row.
 */
package com.welvaza.view.must.community.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;
import city.list.adapter.CityListAdapter;

import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.mp.account.model.CityInfo;
import com.welvaza.baselib.mp.account.model.CityListInfo;
import com.welvaza.baselib.view.widget.MyLetterListView;
import com.welvaza.mp.must.community.CommunityManagerContract;
import com.welvaza.mp.must.community.contract.CommunityManagerView;
import com.welvaza.mp.must.community.presenter.CommunityManagerPresenter;

import java.util.ArrayList;
import java.util.List;

public class CityListFragment extends BaseFragment<CommunityManagerContract.CommunityManagerIPresenter> implements View.OnClickListener
{
	/**
	 * Floating letter label over the list, hidden while the list header is at the top and shown
	 * once it scrolls past it.
	 */
	private TextView stickyHeader;
	private TextView currentCityText;
	
	private ListView cityListView;
	
	/**
	 * Rebuilt each time onCityListLoaded runs, whatever the result code, so the letter lookup
	 * reads whichever adapter is current.
	 */
	private CityListAdapter cityAdapter;
	
	private MyLetterListView letterListView;// 首字母选择
	
	/**
	 * Owned by the fragment and handed to every adapter it builds; onCityListLoaded clears and
	 * refills this same list rather than replacing it.
	 */
	private ArrayList<CityInfo> cities = new ArrayList<CityInfo>();
	
	/**
	 * Taken from the adapter after each load, not in initViews, and read by the scroll listener at
	 * indexes 0 to 25, matching LETTERS.
	 */
	private int[] sectionPositions;
	
	/**
	 * Index k names the letter for sectionPositions[k], so both must keep the same A to Z order.
	 */
	private static final String[] LETTERS =
			{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
					"U", "V", "W", "X", "Y", "Z"
			};
	
	private CityListAdapter.OnCityClickListener cityClickListener = new CityListAdapter.OnCityClickListener()
	{
		@Override
		public void onItemClick(View v)
		{
			// The adapter keeps each row's CityInfo as the view tag; its name and code go to the
			// host activity, and nothing happens when the fragment is detached or hosted by
			// another activity.
			CityInfo info = (CityInfo) v.getTag();
			if (getActivity() != null && getActivity() instanceof CommunityManagerActivityNew)
			{
				((CommunityManagerActivityNew) getActivity()).onCitySelected(info.name, info.code);
			}
		}
	};
	
	private MyLetterListView.OnLetterTouchListener letterTouchListener = new MyLetterListView.OnLetterTouchListener()
	{
		@Override
		public void onTouchFinished()
		{
		
		}
		
		@Override
		public void onLetterSelected(String s, int position)
		{
			// Rows are scanned for the first one whose name equals the touched letter, so letter
			// section rows are expected among the adapter items; no match leaves the list where it
			// is.
			List<CityInfo> data = cityAdapter.getItems();
			if (data != null)
			{
				for (int i = 0; i < data.size(); i++)
				{
					if (s.equals(data.get(i).name))
					{
						// Adds one for the header view at list position 0: a match at adapter
						// index 3 becomes list position 4, placed at the top edge.
						cityListView.setSelectionFromTop(i + 1, 0);
						break;
					}
				}
			}
		}
	};
	
	
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		
		if (getActivity() != null && getActivity() instanceof CommunityManagerActivityNew)
		{
			// Re-locate only sets a pending flag on the activity; each hot-city id sends its own
			// fixed name and code pair, and any other id does nothing.
			if (ResourceIds.re_locat == id)
			{
				((CommunityManagerActivityNew) getActivity()).setCityRefreshPending(true);
			}
			else if (ResourceIds.city_sz == id)
			{
				((CommunityManagerActivityNew) getActivity()).onCitySelected("深圳市", "340");
			}
			else if (ResourceIds.city_wh == id)
			{
				((CommunityManagerActivityNew) getActivity()).onCitySelected("武汉市", "218");
			}
			else if (ResourceIds.city_cs == id)
			{
				((CommunityManagerActivityNew) getActivity()).onCitySelected("长沙市", "158");
			}
			else if (ResourceIds.city_cd == id)
			{
				((CommunityManagerActivityNew) getActivity()).onCitySelected("成都市", "75");
			}
			else if (ResourceIds.city_gz == id)
			{
				((CommunityManagerActivityNew) getActivity()).onCitySelected("广州市", "257");
			}
			else if (ResourceIds.city_fs == id)
			{
				((CommunityManagerActivityNew) getActivity()).onCitySelected("佛山市", "138");
			}
		}
	}
	
	
	@Override
	public void onResume()
	{
		super.onResume();
		refreshCurrentCity();
	}
	
	/**
	 * 刷新当前城市
	 */
	private void refreshCurrentCity()
	{
		
		// A new load starts on every resume; the result comes back through onCityListLoaded or
		// onCityListFailed.
		presenter.loadCityList();
		
		String mCityName = "";
		if (getActivity() != null)
		{
			mCityName =((CommunityManagerActivityNew) getActivity()).getCityName();
		}
		// An empty or missing name from the activity shows the default string resource instead of
		// the prefixed label.
		if (!TextUtils.isEmpty(mCityName))
		{
			currentCityText.setText("当前定位城市：" + mCityName);
		}
		else
		{
			currentCityText.setText(getActivity().getResources().getString(StringResources.cur_city_citylist_fragment));
		}
	}
	
	@Override
	protected int getLayoutId()
	{
		return LayoutRes.city_list_fragment;
	}
	
	/**
	 * Ignored until initViews has created the header text view.
	 */
	public void setCurrentCityText(String cityName)
	{
		if (currentCityText != null)
		{
			currentCityText.setText(cityName);
		}
	}
	
	@Override
	protected CommunityManagerContract.CommunityManagerIPresenter createPresenter()
	{
		return new CommunityManagerPresenter(new CommunityManagerView(this)
		{
			@Override
			public void onCityListLoaded(IResponse response)
			{
				// Cleared first, so a non-zero result code leaves the list empty and the rebuilt
				// adapter shows only the header.
				cities.clear();
				// Result code 0 counts as success; the letter bar is then shown only for a
				// non-empty city list and hidden for a null or empty payload, while a failure code
				// leaves its visibility as it was.
				if (response.getResultCode() == 0)
				{
					CityListInfo cityInfos  = (CityListInfo)response.getResultData();
					if (cityInfos != null)
					{
						if (cityInfos.cityList != null && cityInfos.cityList.size() >0)
						{
							cities.addAll(cityInfos.cityList);
							
							// Raises the letter bar in its parent's drawing order so it sits above
							// the list.
							letterListView.bringToFront();
							letterListView.setVisibility(View.VISIBLE);
							
						}
						else
						{
							letterListView.setVisibility(View.GONE);
						}
					}
					else
					{
						letterListView.setVisibility(View.GONE);
					}
				}
				else
				{
					// 获取城市列表失败
					CityListFragment.this.showMessage(response.getResultDesc());
				}
				

				// A fresh adapter over the same cities list is attached on every response, and the
				// section positions and letter bar letters are then taken from it, so scrolling
				// and letter touches follow the new rows.
				cityAdapter = new CityListAdapter(getActivity(), cities);
				cityAdapter.setOnCityClickListener(cityClickListener);
				cityListView.setAdapter(cityAdapter);
				cityAdapter.notifyDataSetChanged();
	
				sectionPositions = cityAdapter.getSectionPositions();
				letterListView.setZMList(cityAdapter.getLetters()); // 添加字母

				
			}
			
			// Only hides the letter bar; the cities list and the adapter stay as they were.
			@Override
			public void onCityListFailed()
			{
				// 城市列表获取失败
				letterListView.setVisibility(View.GONE);
			}
		});
	}
	
	@Override
	protected void loadData()
	{
	
	}
	
	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		super.initViews(savedInstanceState);
		//listview随着滑动，顶部悬浮显示的区域的字母
		stickyHeader = (TextView) findView(ResourceIds.item_title_top);
		stickyHeader.setVisibility(View.GONE);
		// Inflated without a parent and added as the list header before the adapter is set, which
		// older ListView versions require.
		View listHeader = LayoutInflater.from(getActivity()).inflate(LayoutRes.city_list_header, null);
		currentCityText = (TextView) listHeader.findViewById(ResourceIds.cur_city_citylist);
		TextView reLocate = (TextView) listHeader.findViewById(ResourceIds.re_locat);
		reLocate.setOnClickListener(this);
		TextView hotCitySZ = (TextView) listHeader.findViewById(ResourceIds.city_sz);
		TextView hotCityWH = (TextView) listHeader.findViewById(ResourceIds.city_wh);
		TextView hotCityCS = (TextView) listHeader.findViewById(ResourceIds.city_cs);
		TextView hotCityCD = (TextView) listHeader.findViewById(ResourceIds.city_cd);
		TextView hotCityGZ = (TextView) listHeader.findViewById(ResourceIds.city_gz);
		TextView hotCityFS = (TextView) listHeader.findViewById(ResourceIds.city_fs);
		hotCitySZ.setOnClickListener(this);
		hotCityWH.setOnClickListener(this);
		hotCityCS.setOnClickListener(this);
		hotCityCD.setOnClickListener(this);
		hotCityGZ.setOnClickListener(this);
		hotCityFS.setOnClickListener(this);
		cityListView = (ListView) findView(ResourceIds.list_citylist);
		cityListView.addHeaderView(listHeader);
		cityListView.setOnScrollListener(scrollListener);
		// Starts with an adapter over the still empty cities list, so until the first load only
		// the header shows.
		cityAdapter = new CityListAdapter(getActivity(), cities);
		cityAdapter.setOnCityClickListener(cityClickListener);
		cityListView.setAdapter(cityAdapter);
		cityAdapter.notifyDataSetChanged();
		// 首字母排序listview

		letterListView = (MyLetterListView) findView(ResourceIds.letterlist);
		letterListView.setOnLetterTouchListener(letterTouchListener);
	}
	
	
	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener()
	{
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
		{
			// Position 0 is the header view, so the label appears only after the header has
			// scrolled off.
			if (firstVisibleItem > 0)
			{ // 滑过HeaderView
				// Letters are tested from Z down to A, and the first whose section start plus one
				// for the header is at or before firstVisibleItem wins; a zero entry is skipped
				// for every letter except A. With B at 5 and C at 9, firstVisibleItem 6 fails C (6
				// < 10) and shows B (6 >= 6).
				stickyHeader.setVisibility(View.VISIBLE);
				stickyHeader.bringToFront();
				// 设置当前的字母
				if (firstVisibleItem >= sectionPositions[25] + 1 && sectionPositions[25] != 0)
				{
					stickyHeader.setText(LETTERS[25]);
				}
				else if (firstVisibleItem >= sectionPositions[24] + 1 && sectionPositions[24] != 0)
				{
					stickyHeader.setText(LETTERS[24]);
				}
				else if (firstVisibleItem >= sectionPositions[23] + 1 && sectionPositions[23] != 0)
				{
					stickyHeader.setText(LETTERS[23]);
				}
				else if (firstVisibleItem >= sectionPositions[22] + 1 && sectionPositions[22] != 0)
				{
					stickyHeader.setText(LETTERS[22]);
				}
				else if (firstVisibleItem >= sectionPositions[21] + 1 && sectionPositions[21] != 0)
				{
					stickyHeader.setText(LETTERS[21]);
				}
				else if (firstVisibleItem >= sectionPositions[20] + 1 && sectionPositions[20] != 0)
				{
					stickyHeader.setText(LETTERS[20]);
				}
				else if (firstVisibleItem >= sectionPositions[19] + 1 && sectionPositions[19] != 0)
				{
					stickyHeader.setText(LETTERS[19]);
				}
				else if (firstVisibleItem >= sectionPositions[18] + 1 && sectionPositions[18] != 0)
				{
					stickyHeader.setText(LETTERS[18]);
				}
				else if (firstVisibleItem >= sectionPositions[17] + 1 && sectionPositions[17] != 0)
				{
					stickyHeader.setText(LETTERS[17]);
				}
				else if (firstVisibleItem >= sectionPositions[16] + 1 && sectionPositions[16] != 0)
				{
					stickyHeader.setText(LETTERS[16]);
				}
				else if (firstVisibleItem >= sectionPositions[15] + 1 && sectionPositions[15] != 0)
				{
					stickyHeader.setText(LETTERS[15]);
				}
				else if (firstVisibleItem >= sectionPositions[14] + 1 && sectionPositions[14] != 0)
				{
					stickyHeader.setText(LETTERS[14]);
				}
				else if (firstVisibleItem >= sectionPositions[13] + 1 && sectionPositions[13] != 0)
				{
					stickyHeader.setText(LETTERS[13]);
				}
				else if (firstVisibleItem >= sectionPositions[12] + 1 && sectionPositions[12] != 0)
				{
					stickyHeader.setText(LETTERS[12]);
				}
				else if (firstVisibleItem >= sectionPositions[11] + 1 && sectionPositions[11] != 0)
				{
					stickyHeader.setText(LETTERS[11]);
				}
				else if (firstVisibleItem >= sectionPositions[10] + 1 && sectionPositions[10] != 0)
				{
					stickyHeader.setText(LETTERS[10]);
				}
				else if (firstVisibleItem >= sectionPositions[9] + 1 && sectionPositions[9] != 0)
				{
					stickyHeader.setText(LETTERS[9]);
				}
				else if (firstVisibleItem >= sectionPositions[8] + 1 && sectionPositions[8] != 0)
				{
					stickyHeader.setText(LETTERS[8]);
				}
				else if (firstVisibleItem >= sectionPositions[7] + 1 && sectionPositions[7] != 0)
				{
					stickyHeader.setText(LETTERS[7]);
				}
				else if (firstVisibleItem >= sectionPositions[6] + 1 && sectionPositions[6] != 0)
				{
					stickyHeader.setText(LETTERS[6]);
				}
				else if (firstVisibleItem >= sectionPositions[5] + 1 && sectionPositions[5] != 0)
				{
					stickyHeader.setText(LETTERS[5]);
				}
				else if (firstVisibleItem >= sectionPositions[4] + 1 && sectionPositions[4] != 0)
				{
					stickyHeader.setText(LETTERS[4]);
				}
				else if (firstVisibleItem >= sectionPositions[3] + 1 && sectionPositions[3] != 0)
				{
					stickyHeader.setText(LETTERS[3]);
				}
				else if (firstVisibleItem >= sectionPositions[2] + 1 && sectionPositions[2] != 0)
				{
					stickyHeader.setText(LETTERS[2]);
				}
				else if (firstVisibleItem >= sectionPositions[1] + 1 && sectionPositions[1] != 0)
				{
					stickyHeader.setText(LETTERS[1]);
				}
				else if (firstVisibleItem >= sectionPositions[0] + 1)
				{
					stickyHeader.setText(LETTERS[0]);
				}
			}
			else
			{
				// Back at the header, the label is hidden again.
				stickyHeader.setVisibility(View.GONE);
			}
		}
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState)
		{
			if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING)
			{
				cityListView.getFirstVisiblePosition();
			}
		}
	};
}
