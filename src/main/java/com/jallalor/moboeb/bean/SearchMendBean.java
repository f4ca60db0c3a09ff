package com.jallalor.moboeb.bean;

/**
 * A search shown in the history or suggestions: its display names and the search it runs.
 */
public class SearchMendBean
{
	public String keyword_name;
	public String tag_name;
	public Search search = new Search();

	/**
	 * What a search asks for: tag ids, a keyword, and the title of the result page.
	 */
	public static class Search
	{
		public String tagids;
		public String keyword;
		public String title;
	}
}
