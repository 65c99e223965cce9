// Stand-in for the AMap search SDK's SuggestionCity (com.amap.api.services, not obtainable here):
// a city suggested when a search finds nothing. The callers use the type only.
package com.amap.api.services.core;

public class SuggestionCity {
}
