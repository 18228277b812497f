/*
 * Keeps the app's search engine list in memory and in the ActiveAndroid table, and maps icon
 * indices to drawables. getInstance builds one shared object on first call and loads the stored
 * rows; on a first run the splash listener calls createDefaultEngines to seed ten engines. Changes
 * go through replaceEngines or saveEngines, which write every engine in one transaction and then
 * reload the list from the table.
 */
package com.solrirex.totalsearch.data;

import android.content.Context;
import android.content.res.Resources;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.solrirex.totalsearch.R;

import java.util.ArrayList;
import java.util.List;

public class SearchEngines
{
	private static SearchEngines instance = null;

	/**
	 * Indices 1 to 10 match the imageRes values set by createDefaultEngines; any other value,
	 * including 0, falls back to the launcher icon.
	 */
	public static int getIconResource(int imageIndex)
	{
		int iconResource = R.drawable.ic_launcher;
		switch (imageIndex)
		{
		case 1:
			iconResource = R.drawable.icon_baidu;
			break;
		case 2:
			iconResource = R.drawable.icon_google;
			break;
		case 3:
			iconResource = R.drawable.icon_haosou;
			break;
		case 4:
			iconResource = R.drawable.icon_sogou;
			break;
		case 5:
			iconResource = R.drawable.icon_bing;
			break;
		case 6:
			iconResource = R.drawable.icon_shenma;
			break;
		case 7:
			iconResource = R.drawable.icon_weixin;
			break;
		case 8:
			iconResource = R.drawable.icon_weibo;
			break;
		case 9:
			iconResource = R.drawable.icon_easou;
			break;
		case 10:
			iconResource = R.drawable.icon_chinaso;
			break;
		}
		return iconResource;
	}

	/**
	 * Same index scheme as getIconResource but returns the hot variant; unknown indices also fall
	 * back to the launcher icon.
	 */
	public static int getHotIconResource(int imageIndex)
	{
		int iconResource = R.drawable.ic_launcher;
		switch (imageIndex)
		{
		case 1:
			iconResource = R.drawable.icon_hot_baidu;
			break;
		case 2:
			iconResource = R.drawable.icon_hot_google;
			break;
		case 3:
			iconResource = R.drawable.icon_hot_haosou;
			break;
		case 4:
			iconResource = R.drawable.icon_hot_sogou;
			break;
		case 5:
			iconResource = R.drawable.icon_hot_bing;
			break;
		case 6:
			iconResource = R.drawable.icon_hot_shenma;
			break;
		case 7:
			iconResource = R.drawable.icon_hot_weixin;
			break;
		case 8:
			iconResource = R.drawable.icon_hot_weibo;
			break;
		case 9:
			iconResource = R.drawable.icon_hot_easyso;
			break;
		case 10:
			iconResource = R.drawable.icon_hot_chinaso;
			break;
		}
		return iconResource;
	}

	/**
	 * Only the context from the first call is kept; later calls return the same object whatever
	 * context they pass.
	 */
	public static SearchEngines getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new SearchEngines(context);
			if (instance != null)
			{
				instance.loadEngines();
			}
		}
		return instance;
	}

	/**
	 * Live list shared by every reader of the singleton; it is public, so other code can change it
	 * directly.
	 */
	public ArrayList<SearchEngine> engines = new ArrayList<SearchEngine>();

	public SearchEngines(Context appContext)
	{
		context = appContext;
	}

	/**
	 * Leaves the list untouched when the table has no rows, so an empty table never clears engines
	 * already in memory.
	 */
	public void loadEngines()
	{
		List<SearchEngine> newEngines = new Select().from(SearchEngine.class).execute();
		if (newEngines != null && newEngines.size() > 0)
		{
			instance.engines.clear();
			instance.engines.addAll(newEngines);
		}
	}

	/**
	 * Swaps in the given list and persists it; an empty list leaves engines empty, because
	 * saveEngines then returns before writing or reloading.
	 */
	public void replaceEngines(ArrayList<SearchEngine> newEngines)
	{
		engines.clear();
		engines.addAll(newEngines);
		saveEngines();
	}

	public void saveEngines()
	{
		// With nothing to write, returning here also skips the reload below.
		if (engines == null || engines.size() == 0)
		{
			return;
		}
		ActiveAndroid.beginTransaction();
		try
		{
			for (int i = 0; i < engines.size(); i++)
			{
				SearchEngine engine = engines.get(i);
				engine.save();
			}
			// The transaction is marked for commit only after every save returns; if a save
			// throws, endTransaction in finally ends it uncommitted.
			ActiveAndroid.setTransactionSuccessful();
		}
		finally
		{
			ActiveAndroid.endTransaction();
		}
		// Reloads so the list mirrors the table, in the order the query returns rows.
		List<SearchEngine> newEngines = new Select().from(SearchEngine.class).execute();
		engines.clear();
		engines.addAll(newEngines);
	}

	private Context context;

	/**
	 * Appends to engines rather than replacing them, so a second call saves ten more rows. Names
	 * come from string resources through the constructor's context; only the first engine is
	 * default.
	 */
	public void createDefaultEngines()
	{
		Resources res = context.getResources();

		SearchEngine engine = new SearchEngine();
		engine.isDefault = true;
		engine.isUsed = true;
		engine.key = "baidu_search_url";
		// imageRes runs from 1 to 10 across the ten engines, matching the icon switches above.
		engine.imageRes = 1;
		engine.name = res.getString(R.string.search_engine_baidu);
		engine.url = "http://m.baidu.com/s?word=%s";
		engines.add(engine);

		engine = new SearchEngine();
		engine.isDefault = false;
		engine.isUsed = true;
		engine.key = "google_search_url";
		engine.imageRes = 2;
		engine.name = res.getString(R.string.search_engine_google);
		engine.url = "http://gufensoso.com/search/?q=%s";
		engines.add(engine);

		engine = new SearchEngine();
		engine.isDefault = false;
		engine.isUsed = true;
		engine.key = "haosou_search_url";
		engine.imageRes = 3;
		engine.name = res.getString(R.string.search_engine_haosou);
		engine.url = "http://m.haosou.com/index.php?q=%s";
		engines.add(engine);

		engine = new SearchEngine();
		engine.isDefault = false;
		engine.isUsed = true;
		engine.key = "sogou_search_url";
		engine.imageRes = 4;
		engine.name = res.getString(R.string.search_engine_sogou);
		engine.url = "http://wap.sogou.com/web/searchlist.jsp?keyword=%s";
		engines.add(engine);

		engine = new SearchEngine();
		engine.isDefault = false;
		engine.isUsed = true;
		engine.key = "bing_search_url";
		engine.imageRes = 5;
		engine.name = res.getString(R.string.search_engine_bing);
		engine.url = "http://cn.bing.com/search?q=%s";
		engines.add(engine);

		engine = new SearchEngine();
		engine.isDefault = false;
		engine.isUsed = true;
		engine.key = "sm_search_url";
		engine.imageRes = 6;
		engine.name = res.getString(R.string.search_engine_sm);
		engine.url = "http://m.sm.cn/s?q=%s";
		engines.add(engine);

		engine = new SearchEngine();
		engine.isDefault = false;
		engine.isUsed = true;
		engine.key = "weixin_search_url";
		engine.imageRes = 7;
		engine.name = res.getString(R.string.search_engine_weixin);
		engine.url = "http://weixin.sogou.com/weixinwap?query=%s";
		engines.add(engine);

		engine = new SearchEngine();
		engine.isDefault = false;
		engine.isUsed = true;
		engine.key = "weibo_search_url";
		engine.imageRes = 8;
		engine.name = res.getString(R.string.search_engine_weibo);
		engine.url = "http://m.weibo.cn/searchs/result?&type=wb&queryVal=%s";
		engines.add(engine);

		engine = new SearchEngine();
		engine.isDefault = false;
		engine.isUsed = true;
		engine.key = "easou_search_url";
		engine.imageRes = 9;
		engine.name = res.getString(R.string.search_engine_easou);
		engine.url = "http://i.easou.com/s.m?q=%s";
		engines.add(engine);

		engine = new SearchEngine();
		engine.isDefault = false;
		engine.isUsed = true;
		engine.key = "chinaso_search_url";
		engine.imageRes = 10;
		engine.name = res.getString(R.string.search_engine_chinaso);
		engine.url = "http://m.chinaso.com/page/search.htm?keys=%s";
		engines.add(engine);

		saveEngines();
	}

	public ArrayList<SearchEngine> getAllEngines()
	{
		// Shallow copy: adding or removing items here leaves engines alone, but the SearchEngine
		// objects are shared.
		ArrayList<SearchEngine> list = new ArrayList<SearchEngine>();
		for (int i = 0; i < engines.size(); i++)
		{
			list.add(engines.get(i));
		}
		return list;
	}

	/**
	 * Keeps engines with isUsed set and inserts each default one at index 0. Example: [A default,
	 * B, C default but unused, D default] gives [D, A, B], so with several defaults the last one
	 * ends up in front.
	 */
	public ArrayList<SearchEngine> getVisibleEngines()
	{
		ArrayList<SearchEngine> list = new ArrayList<SearchEngine>();
		for (int i = 0; i < engines.size(); i++)
		{
			SearchEngine engine = engines.get(i);
			if (engine.isUsed)
			{
				if (engine.isDefault)
				{
					list.add(0, engine);
				}
				else
				{
					list.add(engine);
				}
			}
		}
		return list;
	}

}
