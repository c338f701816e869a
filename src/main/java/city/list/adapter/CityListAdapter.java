/*
 * Groups a list of CityInfo into A–Z sections by the first letter of pySname and flattens them
 * into one list for a ListView, where each non-empty letter contributes a header row (infoType 0)
 * followed by its cities. The constructor builds this index once, and every other method reads the
 * flattened cityItems list, the per-letter buckets or the header positions it leaves behind.
 * getSectionPositions and getLetters give a side index what it needs to jump to a letter. Taps on
 * a city name go through one shared click listener to the OnCityClickListener set by the caller,
 * and the tapped view carries its CityInfo as its tag.
 */
package city.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.res4.ResourceIds;

import com.welvaza.baselib.mp.account.model.CityInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter {
	/**
	 * Index i here must line up with the i-th bucket added to bucketsByLetter and with
	 * letterPositions[i].
	 */
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private List<CityInfo> cities;
	private Context context;
	private OnCityClickListener clickListener;
	private ArrayList<CityInfo> cityItems = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketA = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketB = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketC = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketD = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketE = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketF = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketG = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketH = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketI = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketJ = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketK = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketL = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketM = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketN = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketO = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketP = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketQ = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketR = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketS = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketT = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketU = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketV = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketW = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketX = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketY = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> bucketZ = new ArrayList<CityInfo>();
	/**
	 * Filled in A–Z order by buildIndex; stays empty when the constructor receives a null list, so
	 * getLetters then returns nothing.
	 */
	private ArrayList<List> bucketsByLetter = new ArrayList<List>();
	/**
	 * Header row position per letter; letters with no cities keep the default 0.
	 */
	private int[] letterPositions = new int[LETTERS.length];
	private HashMap<String, Integer> sectionPoses = new HashMap<String, Integer>();

	public CityListAdapter(Context context, List cities) {
		super();
		this.context = context;
		this.cities = cities;
		// With a null list nothing is built, so getCount returns 0 and the adapter shows an empty
		// list.
		if (cities != null && cities.size() >= 0) {
			buildIndex();
		}
	}

	/**
	 * Sorts the caller's list in place, so each letter keeps the sorted order. pySname must be
	 * non-null and non-empty; it comes in capitals ("HUADEXIAN"), so its first letter is compared
	 * in lower case. Names not starting with a–z fit no letter and are left out.
	 */
	private void buildIndex() {
		Collections.sort(cities);

		for (int i = 0; i < cities.size(); i++) {
			CityInfo cityInfo = cities.get(i);
			StringBuffer tempName = new StringBuffer(cityInfo.pySname);
			// Keeps only the first character, lower-cased, e.g. "HUADEXIAN" becomes "HUADEXIAN" →
			// "H" → "h", which lands in bucketH; an empty pySname makes delete(1, 0) throw.
			String zm = tempName.delete(1, tempName.length()).toString().toLowerCase();
			if ("a".equals(zm)) {
				bucketA.add(cityInfo);
			} else if ("b".equals(zm)) {
				bucketB.add(cityInfo);
			} else if ("c".equals(zm)) {
				bucketC.add(cityInfo);
			} else if ("d".equals(zm)) {
				bucketD.add(cityInfo);
			} else if ("e".equals(zm)) {
				bucketE.add(cityInfo);
			} else if ("f".equals(zm)) {
				bucketF.add(cityInfo);
			} else if ("g".equals(zm)) {
				bucketG.add(cityInfo);
			} else if ("h".equals(zm)) {
				bucketH.add(cityInfo);
			} else if ("i".equals(zm)) {
				bucketI.add(cityInfo);
			} else if ("j".equals(zm)) {
				bucketJ.add(cityInfo);
			} else if ("k".equals(zm)) {
				bucketK.add(cityInfo);
			} else if ("l".equals(zm)) {
				bucketL.add(cityInfo);
			} else if ("m".equals(zm)) {
				bucketM.add(cityInfo);
			} else if ("n".equals(zm)) {
				bucketN.add(cityInfo);
			} else if ("o".equals(zm)) {
				bucketO.add(cityInfo);
			} else if ("p".equals(zm)) {
				bucketP.add(cityInfo);
			} else if ("q".equals(zm)) {
				bucketQ.add(cityInfo);
			} else if ("r".equals(zm)) {
				bucketR.add(cityInfo);
			} else if ("s".equals(zm)) {
				bucketS.add(cityInfo);
			} else if ("t".equals(zm)) {
				bucketT.add(cityInfo);
			} else if ("u".equals(zm)) {
				bucketU.add(cityInfo);
			} else if ("v".equals(zm)) {
				bucketV.add(cityInfo);
			} else if ("w".equals(zm)) {
				bucketW.add(cityInfo);
			} else if ("x".equals(zm)) {
				bucketX.add(cityInfo);
			} else if ("y".equals(zm)) {
				bucketY.add(cityInfo);
			} else if ("z".equals(zm)) {
				bucketZ.add(cityInfo);
			}
		}
		// The add order must match LETTERS, because the loops below and getLetters pair
		// bucketsByLetter.get(i) with LETTERS[i] by index.
		bucketsByLetter.add(bucketA);
		bucketsByLetter.add(bucketB);
		bucketsByLetter.add(bucketC);
		bucketsByLetter.add(bucketD);
		bucketsByLetter.add(bucketE);
		bucketsByLetter.add(bucketF);
		bucketsByLetter.add(bucketG);
		bucketsByLetter.add(bucketH);
		bucketsByLetter.add(bucketI);
		bucketsByLetter.add(bucketJ);
		bucketsByLetter.add(bucketK);
		bucketsByLetter.add(bucketL);
		bucketsByLetter.add(bucketM);
		bucketsByLetter.add(bucketN);
		bucketsByLetter.add(bucketO);
		bucketsByLetter.add(bucketP);
		bucketsByLetter.add(bucketQ);
		bucketsByLetter.add(bucketR);
		bucketsByLetter.add(bucketS);
		bucketsByLetter.add(bucketT);
		bucketsByLetter.add(bucketU);
		bucketsByLetter.add(bucketV);
		bucketsByLetter.add(bucketW);
		bucketsByLetter.add(bucketX);
		bucketsByLetter.add(bucketY);
		bucketsByLetter.add(bucketZ);

		// Flatten into a letter header followed by its cities; the last city of a section gets type 2
		for (int i = 0; i < LETTERS.length; i++) {
			if (bucketsByLetter.get(i).size() > 0) {
				CityInfo letterHead = new CityInfo();
				letterHead.infoType = 0;
				letterHead.name = LETTERS[i];
				cityItems.add(letterHead);
				// Example: with two A cities and one B city, the A header sits at 0, its cities at
				// 1 and 2, and the B header at 3, so letterPositions[1] becomes 3.
				letterPositions[i] = cityItems.indexOf(letterHead);
				for (int j = 0; j < bucketsByLetter.get(i).size(); j++) {
					CityInfo city = (CityInfo) bucketsByLetter.get(i).get(j);
					if (j == bucketsByLetter.get(i).size() - 1) {
						// infoType is written onto the caller's own CityInfo objects, and these
						// values later select the row's view type and its divider.
						city.infoType = 2;
					} else {
						city.infoType = 1;
					}
					cityItems.add(city);
				}
			}
		}

	}

	/**
	 * Returns the internal 26-slot array itself, so a change made by the caller also changes the
	 * adapter's values.
	 */
	public int[] getSectionPositions() {
		return this.letterPositions;
	}

	@Override
	public int getCount() {
		return cityItems == null ? 0 : cityItems.size();
	}

	@Override
	public Object getItem(int position) {
		if (cityItems == null) {
			return null;
		}
		return cityItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * Maps infoType to 0, 1 or 2 to match getViewTypeCount; any value other than 0 or 1 counts as
	 * 2. Because of this, the list recycles header views and city views separately.
	 */
	public int getItemViewType(int position) {
		int type = cityItems.get(position).infoType;
		if (type == 0) {
			return 0;
		}
		if (1 == type) {
			return 1;
		}
		return 2;
	}

	/**
	 * Headers are bound by bindLetterItem; both city types, 1 and 2, are bound by bindCityItem.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		return cityItems.get(position).infoType == 0 ? bindLetterItem(position, convertView, parent)
				: bindCityItem(position, convertView, parent);
	}

	private View bindCityItem(int position, View convertView, ViewGroup parent) {
		CityItemHolder holder = null;
		if (convertView == null) {
			// Inflating against parent without attaching lets the row's layout params come from
			// the ListView.
			convertView = LayoutInflater.from(context).inflate(LayoutRes.citylist_item1, parent, false);
			holder = new CityItemHolder(convertView);
			convertView.setTag(holder);
		} else {
			// The cast relies on per-type recycling from getItemViewType, so a header view never
			// arrives here.
			holder = (CityItemHolder) convertView.getTag();
		}
		holder.nameView.setText(cityItems.get(position).name);
		// The tag lets OnCityClickListener read the tapped CityInfo from the view it receives.
		holder.nameView.setTag(cityItems.get(position));

		// The divider shows under a type-1 city only; the last city of each section (type 2) hides
		// it.
		if (1 == cityItems.get(position).infoType && position < cityItems.size() - 1) {
			holder.bottomLine.setVisibility(View.VISIBLE);
		} else {
			holder.bottomLine.setVisibility(View.GONE);
		}

		return convertView;
	}

	
/**
 * Lists only the letters that have at least one city, since a header position of 0 is
 * shared by the first letter and by letters with no cities.
 */
public ArrayList<String> getLetters() {
		ArrayList<String> ltrs = new ArrayList<String>();
		// Walks the buckets rather than letterPositions, because position 0 cannot tell the first
		// letter apart from empty letters.
		for (int i = 0; i < bucketsByLetter.size(); i++) {
			if (bucketsByLetter.get(i).size() > 0) {
				ltrs.add(LETTERS[i]);
			}
		}
		return ltrs;
	}

	private View bindLetterItem(int position, View convertView, ViewGroup parent) {
		LetterHolder holder = null;
		if (convertView == null) {
			// Inflated with no parent, so the header's layout params come from the list, not from
			// the layout file's root.
			convertView = LayoutInflater.from(context).inflate(LayoutRes.citylist_item0, null);
			holder = new LetterHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (LetterHolder) convertView.getTag();
		}
		holder.letterView.setText(cityItems.get(position).name);

		return convertView;
	}

	class LetterHolder {
		TextView letterView;

		LetterHolder(View convertView) {
			letterView = (TextView) convertView.findViewById(ResourceIds.citylist_zm);
		}
	}

	class CityItemHolder {
		TextView nameView;
		View bottomLine;

		CityItemHolder(View convertView) {
			nameView = (TextView) convertView.findViewById(ResourceIds.citylist_item1);
			// Each city name view shares the one itemClickListener, which reads clickListener only
			// when tapped.
			nameView.setOnClickListener(itemClickListener);
			bottomLine = convertView.findViewById(ResourceIds.bottom_line);
		}
	}

	/**
	 * The flattened list, header rows included, matching the positions the adapter serves.
	 */
	public List getItems() {
		return cityItems;
	}

	public interface OnCityClickListener {
		public void onItemClick(View data);
	}

	public void setOnCityClickListener(OnCityClickListener cityClickListener) {
		this.clickListener = cityClickListener;
	}

	/**
	 * Reading clickListener at tap time means a listener set after rows exist still receives their
	 * clicks; with none set, taps are ignored.
	 */
	private View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (clickListener != null) {
				clickListener.onItemClick(v);
			}
		}
	};
}
