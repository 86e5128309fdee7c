/*
 * Rewrites strings using regex matches, with a callback that computes each replacement. replaceAll
 * matches case-insensitively, gives the callback the groups of each match and substitutes the
 * returned text; replaceAllContentString applies this to HTML comment markers.
 */
package com.norrenia.cms.business.details;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringReplaceHelper {

    public String replaceAll(String regex, String source, ReplaceString replaceString) {
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);// 不区分大小写
        Matcher matcher = pattern.matcher(source);
        // 此处find（）每次被调用后，会偏移到下一个匹配
        while (matcher.find()) {// 每次匹配
            // The array length is groupCount; groups[0] holds the whole match and groups[i] holds
            // capture group i.
            String[] groups = new String[matcher.groupCount()]; //获取group
            for (int i = 0; i < groups.length; i++) {
                groups[i] = matcher.group(i);
            }
            String replaceString1 = replaceString.replace(groups);
            // String.replace swaps every literal occurrence of the matched text, while the matcher
            // keeps scanning the original input.
            source = source.replace(matcher.group(), replaceString1);
        }
        return source;
    }

    public String replaceAllContentString(String source, AbsCMSContentReplace replace) {
        // Matches markers such as "<!--video#12-->" (group 1 "video", group 2 "12") or
        // "<!--img#5,1,2-->", where the optional suffix ",1,2" takes two single digits.
        return replaceAll("<\\!--(\\w*)#(\\d*)(,(\\d,\\d))?-->", source, replace);
    }

    public static void main(String[] args) {
        new StringReplaceHelper();
    }

    public interface ReplaceString {
        String replace(String... source);
    }
}
