/*
 * Empty final class in the app's root package, with no members.
 */
package com.solrirex.totalsearch;

public final class TotalSearchMarker {
}
