/*
 * ActiveAndroid row for one searched keyword and its search count; AppDatabase sorts history by
 * search_count.
 */
package com.solrirex.totalsearch.data;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "SearchHistoryItem")
public class SearchHistory extends Model
{
	@Column(name = "keyword")
	public String keyword;
	@Column(name = "search_count")
	public int searchCount;
}
