/*
 * Maps each Purchase to its SKU in list order, prints the resulting list to standard output and
 * returns it; an empty purchase list gives an empty result.
 */
package com.pribelor.geotagphotolocation.Purchase;

import com.android.billingclient.api.Purchase;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

public class SearchHelper {

    public static List<String> getPurchasedProductIdListing(List<Purchase> purchaseList) {
        List<String> skuList = Stream.of(purchaseList).map(Purchase::getSku).collect(Collectors.toList());
        System.out.println(skuList);
        return skuList;
    }

}
