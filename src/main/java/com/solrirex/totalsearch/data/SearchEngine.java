/*
 * ActiveAndroid row for one search engine: display name, URL template with a %s placeholder, icon
 * index, and default and in-use flags.
 */
package com.solrirex.totalsearch.data;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "SearchEngineItem")
public class SearchEngine extends Model
{
	@Column(name = "Name")
	public String name;
	@Column(name = "Url")
	public String url;
	// Icon index, mapped to a drawable by SearchEngines.getIconResource / getHotIconResource
	@Column(name = "Image")
	public int imageRes;
	@Column(name = "is_default")
	public boolean isDefault;
	@Column(name = "key")
	public String key;
	@Column(name = "is_used")
	public boolean isUsed;
}
