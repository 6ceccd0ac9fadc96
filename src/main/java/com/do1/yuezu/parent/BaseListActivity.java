/*
 * Abstract activity base for a paged list screen fed by JSON responses. onCreate asks the subclass
 * for the request method, inflates parentResId and prepares the list, empty-text view and progress
 * dialog. The first onResume asks the subclass to set up its header, builds the row adapter from
 * the keys, ids and layouts given to setAdapterParams, wires a page controller around the list and
 * listMap, and runs the first query. Subclasses therefore have to call setAdapterParams and
 * setQueryUrl before that first resume. DATAPARSER turns each response into a ResultObject for the
 * page controller.
 */
package com.do1.yuezu.parent;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.do1.yuezu.R;
import com.do1.yuezu.parent.callback.DataParser;
import com.do1.yuezu.parent.callback.ResultObject;
import com.do1.yuezu.parent.pager.SimpleAdapterAdvance;
import com.do1.yuezu.parent.pager.SimpleListViewPageControll;
import com.do1.yuezu.parent.util.ViewUtil;
import com.do1.yuezu.parent.widget.BaseAdapterWrapper;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseListActivity extends BaseActivity {
	private ProgressDialog mDialog;
	public String method;
	
	public BaseAdapter mAdapter;
	
	private EditText mSearchEdit;
	public TextView nullText;
	public ListView mListView;
	public SimpleListViewPageControll mSlpControll;
	private String mQueryUrl;
	public View view ;
	private String[] mKeys;
	private int[] mIds;
	private int resourseId;
	private int resourseId2 = 0;
	protected static final Class<?>[] ON_CLICK_SIG = null;
	/**
	 * Request parameters handed to the page controller on each doSearch; setAdapterParams replaces
	 * this with the caller's own map object, so later edits through either reference are seen by
	 * both.
	 */
	public Map<String, Object> maps = new HashMap<String, Object>();
	public int parentResId = R.layout.list_view;

	/**
	 * Row data shared by the adapter and the page controller, which both receive this same list
	 * object.
	 */
	public List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();

	private boolean loadDataOnResume = false;
	//供子类使用
	public  String notRequestKey = "notRequest";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Runs before setContentView so the subclass can set method and parentResId first;
		// parentResId is read on the next line.
		setRequestMethod();
		setContentView(parentResId);
		mListView = (ListView) findViewById(android.R.id.list);
		mListView.setOnItemClickListener(onItemClick);
		nullText = (TextView) findViewById(R.id.nullText);
		mDialog = new ProgressDialog(this);
		mDialog.setTitle("温馨提示");
		mDialog.setMessage(getString(R.string.loading_message));
	}

	@Override
	protected void onResume() {

		super.onResume();
		setHeadMethod();
		// A null adapter marks the first resume; later resumes keep the existing adapter,
		// controller and rows.
		if (mAdapter == null) {
			listMap.add(new HashMap<String, Object>());
			listMap.add(new HashMap<String, Object>());
			SimpleAdapterAdvance simpleAdapter = new SimpleAdapterAdvance(this,listMap, resourseId, resourseId2,mKeys, mIds);
			mAdapter = new BaseAdapterWrapper(simpleAdapter,mItemViewHandler);
			mListView.setAdapter(mAdapter);
			mSlpControll = new SimpleListViewPageControll(this,method, mListView, listMap,DATAPARSER);
			mSlpControll.footer(getFooterView());
			mSlpControll.adapter(mAdapter);
			doSearch();
		} else if (loadDataOnResume) {
			doSearch();
		}
	}
	private View getFooterView() {
		TextView footer = new TextView(this);
		// Counts the adapter as it stands when the footer is built: with more than three rows the
		// footer shows a loading message, otherwise it stays blank.
		if(mAdapter.getCount()>3)
			footer.setText("正在加载...");
		else footer.setText("");
		footer.setPadding(0, 10, 0, 10);
		footer.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		footer.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		return footer;
	}
	
	/**
	 * Called at the start of onCreate, before the layout is set.
	 */
	public abstract void setRequestMethod();


	public void setQueryUrl(String queryUrl) {
		mQueryUrl = queryUrl;
	}

	public void setAdapterParams(String[] keys, int[] ids, int resourseId, Map<String, Object> maps) {
		this.mKeys = keys;
		this.mIds = ids;
		this.resourseId = resourseId;
		this.maps = maps;
	}
	public void setAdapterParams(String[] keys, int[] ids, int resourseId, int resourseId2, Map<String, Object> maps) {
		this.mKeys = keys;
		this.mIds = ids;
		this.resourseId = resourseId;
		this.resourseId2 = resourseId2;
		this.maps = maps;
	}

	public void setSearchHint(String hint) {
		mSearchEdit.setHint(hint);
	}

	protected void doSearch() {
		//这句可以收缩展开键盘
		ViewUtil.hideKeyboard(this);
		// notRequestKey works as a one-shot flag: when present it is removed and this call sends
		// no request, so the next doSearch loads normally.
		if(maps.containsKey(notRequestKey)){
			maps.remove(notRequestKey);
		}else{
		
		mSlpControll.setMapValues(maps);
		// The controller chain resets, attaches the dialog and URL, then loads with the parameters
		// just stored.
		mSlpControll.reset().progress(mDialog).url(mQueryUrl).loadPage(mSlpControll.getMapValues(),method);
		}
	}

	private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position,
				long id) {
			BaseListActivity.this.itemClick(adapterView, view, position, id);
		}
	};
	
	/**
	 * Empty hook for subclasses; every item click on the list is forwarded here by onItemClick.
	 */
	protected void itemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
	}
	
	
	/**
	 * Called on every onResume, before the adapter check.
	 */
	public abstract void setHeadMethod();
		

	public void success(ResultObject resultObject){}
	
	/**
	 * Shared parser: URL-decodes the body, reads the top-level JSON object key by key and fills a
	 * ResultObject. For example {'statusCode':100,'desc':'ok','data':[{...}]} gives code 100,
	 * success true, desc ok and one list of row maps. Any exception is printed and the object
	 * built so far is returned, so keys after a failing one are not read.
	 */
	public static DataParser<String> DATAPARSER= new DataParser<String>() {

		@Override
		public ResultObject parseData(String json) {
			ResultObject resultObj = new ResultObject();
			try {
				if(json!=null)json =URLDecoder.decode(json);
				JSONObject jsonObject = new JSONObject(json);
				Map<String, Object> resultMap = json2Map(jsonObject);
				Set<String> keys = resultMap.keySet();

				for (String key : keys) {
					if ("statusCode".equals(key)) {
						int code = Integer.parseInt(""+getValueFromMap(resultMap, key, -1));
						resultObj.setCode(code);
						// Success is true only for status code 100; any other value, including the
						// -1 default, counts as failure.
						resultObj.setSuccess(100==code?true:false);
					} else if ("desc".equals(key)) {
						String desc = getValueFromMap(resultMap, key, "");
						resultObj.setDesc(desc);
					} else if("pageInfo".equals(key)){
						Object dataObject = getValueFromMap(resultMap, key,null);
						if (dataObject instanceof JSONObject) {
							JSONObject dataJSON = (JSONObject) dataObject;
							Map<String, Object> dataMap = json2Map(dataJSON);
							// A missing totalPages turns into the string 'null', whose parse fails
							// and ends the loop through the catch below.
							int totalPage=Integer.parseInt(""+ dataMap.get("totalPages"));
							resultObj.setTotalPage(totalPage);
						}
					} else if("data".equals(key)){
						Object dataObject = getValueFromMap(resultMap, key,null);
						// A data array becomes a list of row maps and a data object a single map;
						// any other type is ignored.
						if (dataObject instanceof JSONArray) {
							JSONArray dataJSON = (JSONArray) dataObject;
							List<Map<String, Object>> data = jsonArray2List(dataJSON);
							resultObj.addListMap(data);
						} else if (dataObject instanceof JSONObject) {
							JSONObject dataJSON = (JSONObject) dataObject;
							Map<String, Object> dataMap = json2Map(dataJSON);
							resultObj.addDataMap(dataMap);
						}
					}else {
						// Any other top-level key is stored in the result's map under the same
						// name.
						Object value = getValueFromMap(resultMap,key,null);
						resultObj.put2Map(key, value);
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return resultObj;
		}
	};
	
	private ItemViewHandler cusItemViewHandler;
	public static interface ItemViewHandler {
		public void handleItemView(BaseAdapter adapter, int position,
				View itemView, ViewGroup parent);
	}

	public ItemViewHandler getCusItemViewHandler() {
		return cusItemViewHandler;
	}

	public void setCusItemViewHandler(ItemViewHandler cusItemViewHandler) {
		this.cusItemViewHandler = cusItemViewHandler;
	}
	
	/**
	 * Adapter callback that forwards to cusItemViewHandler when one is set; the field is read on
	 * each call, so a handler set after the adapter is built still takes effect.
	 */
	private BaseAdapterWrapper.ItemViewHandler mItemViewHandler = new BaseAdapterWrapper.ItemViewHandler(){

			@Override
			public void handleItemView(BaseAdapter adapter, int position,View itemView, ViewGroup parent) {
				if(cusItemViewHandler!=null) cusItemViewHandler.handleItemView(adapter, position, itemView, parent);
			}
	};

	public boolean isLoadDataOnResume() {
		return loadDataOnResume;
	}

	public void setLoadDataOnResume(boolean loadDataOnResume) {
		this.loadDataOnResume = loadDataOnResume;
	}
	
}
