/*
 * Decides whether a URL meets a filter made of optional conditions. match returns true only when
 * every non-null condition holds, and returns false for a null filter, a null URL or a string that
 * java.net.URI cannot parse. URI splits the URL into scheme, host, path, query and port; absent
 * parts become empty strings and the port defaults from the scheme. The whole-URL conditions use
 * the URL with its fragment removed. Conditions are checked in a fixed order, and the first one
 * that fails returns false.
 */
package com.zennodor.stay.webextension.javascriptapis;

import java.net.URI;
import java.util.List;
import java.util.regex.Pattern;

public class URLFilter {
   public String urlContains;
   public String urlEquals;
   public String urlMatches;
   public String originAndPathMatches;
   public String urlPrefix;
   public String urlSuffix;
   public String hostContains;
   public String hostEquals;
   public String hostPrefix;
   public String hostSuffix;
   public String pathContains;
   public String pathEquals;
   public String pathPrefix;
   public String pathSuffix;
   public String queryContains;
   public String queryEquals;
   public String queryPrefix;
   public String querySuffix;
   /**
    * Compared with the lowercased scheme, so entries must be lowercase to match. A null or empty
    * list allows any scheme.
    */
   public List<String> schemes;
   /**
    * Each entry is an Integer port or an int[] range; entries of any other type never match.
    */
   public List<Object> ports;

   public static boolean match(URLFilter filter, String url) {
      if (filter != null && url != null) {
         URI uri;
         try {
            // URI.create throws IllegalArgumentException on bad syntax, such as an unescaped
            // space, and that case is reported as no match.
            uri = URI.create(url);
         } catch (Exception e) {
            return false;
         }

         String scheme;
         if (uri.getScheme() != null) {
            // Only the scheme is lowercased; host, path and query keep the case they were given.
            scheme = uri.getScheme().toLowerCase();
         } else {
            scheme = "";
         }

         String host;
         if (uri.getHost() != null) {
            host = uri.getHost();
         } else {
            host = "";
         }

         String path;
         // URI returns the path and query decoded, so these checks see "a b" where the raw URL had
         // "a%20b", while the url checks below see the raw text.
         if (uri.getPath() != null) {
            path = uri.getPath();
         } else {
            path = "";
         }

         String query;
         if (uri.getQuery() != null) {
            query = uri.getQuery();
         } else {
            query = "";
         }

         int port;
         if (uri.getPort() != -1) {
            port = uri.getPort();
         } else if ("https".equals(scheme)) {
            port = 443;
         } else {
            port = 80;
         }

         String urlWithoutFragment = url.split("#", 2)[0];
         List<String> schemes = filter.schemes;
         if (schemes != null && !schemes.isEmpty() && !filter.schemes.contains(scheme)) {
            return false;
         }

         List<Object> ports = filter.ports;
         if (ports != null && !ports.isEmpty()) {
            boolean portMatched = false;

            // each entry is either a single port or an inclusive [from, to] range
            for (Object entry : filter.ports) {
               if (entry instanceof Integer) {
                  // The entry is unboxed against the int port, so values are compared, not
                  // objects. For example, with ports [8080, {1, 100}], port 80 matches through the
                  // range.
                  if ((Integer)entry == port) {
                     portMatched = true;
                  }
               } else if (entry instanceof int[]) {
                  int[] range = (int[])entry;
                  if (range.length == 2 && port >= range[0] && port <= range[1]) {
                     portMatched = true;
                  }
               }
            }

            if (!portMatched) {
               return false;
            }
         }

         String hostContains = filter.hostContains;
         if (hostContains != null && !host.contains(hostContains)) {
            return false;
         }

         String hostEquals = filter.hostEquals;
         if (hostEquals != null && !host.equals(hostEquals)) {
            return false;
         }

         String hostPrefix = filter.hostPrefix;
         if (hostPrefix != null && !host.startsWith(hostPrefix)) {
            return false;
         }

         String hostSuffix = filter.hostSuffix;
         if (hostSuffix != null && !host.endsWith(hostSuffix)) {
            return false;
         }

         String pathContains = filter.pathContains;
         if (pathContains != null && !path.contains(pathContains)) {
            return false;
         }

         String pathEquals = filter.pathEquals;
         if (pathEquals != null && !path.equals(pathEquals)) {
            return false;
         }

         String pathPrefix = filter.pathPrefix;
         if (pathPrefix != null && !path.startsWith(pathPrefix)) {
            return false;
         }

         String pathSuffix = filter.pathSuffix;
         if (pathSuffix != null && !path.endsWith(pathSuffix)) {
            return false;
         }

         String queryContains = filter.queryContains;
         if (queryContains != null && !query.contains(queryContains)) {
            return false;
         }

         String queryEquals = filter.queryEquals;
         if (queryEquals != null && !query.equals(queryEquals)) {
            return false;
         }

         String queryPrefix = filter.queryPrefix;
         if (queryPrefix != null && !query.startsWith(queryPrefix)) {
            return false;
         }

         String querySuffix = filter.querySuffix;
         if (querySuffix != null && !query.endsWith(querySuffix)) {
            return false;
         }

         String urlContains = filter.urlContains;
         if (urlContains != null && !urlWithoutFragment.contains(urlContains)) {
            return false;
         }

         String urlEquals = filter.urlEquals;
         if (urlEquals != null && !urlWithoutFragment.equals(urlEquals)) {
            return false;
         }

         String urlMatches = filter.urlMatches;
         // find() accepts a match anywhere in the fragment-free URL unless the pattern is
         // anchored. The pattern is compiled on every call, and an invalid one throws
         // PatternSyntaxException out of match.
         if (urlMatches != null && !Pattern.compile(urlMatches).matcher(urlWithoutFragment).find()) {
            return false;
         }

         if (filter.originAndPathMatches != null) {
            String originAndPath = scheme + "://" + (uri.getAuthority() != null ? uri.getAuthority() : "") + path;
            if (!Pattern.compile(filter.originAndPathMatches).matcher(originAndPath).find()) {
               return false;
            }
         }

         String urlPrefix = filter.urlPrefix;
         if (urlPrefix != null && !urlWithoutFragment.startsWith(urlPrefix)) {
            return false;
         }

         String urlSuffix = filter.urlSuffix;
         // A null urlSuffix passes, so reaching this line with every other check passed returns
         // true.
         return urlSuffix == null || urlWithoutFragment.endsWith(urlSuffix);
      } else {
         return false;
      }
   }
}
