// Stands in for the Baidu Map Search SDK: a route answer of a kind this stand-in does not plan.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
