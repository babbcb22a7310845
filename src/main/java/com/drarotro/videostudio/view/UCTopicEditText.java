/*
 * An EditText that colours hashtag-style topics (identifier, text, identifier) and @mentions, and
 * helps edit them as whole units. After each edit a text watcher rebuilds the spans, counts topics
 * and tells a listener when a topic or mention trigger is typed. A selection hook moves the cursor
 * out of any topic it lands inside. A delete-key hook first selects the whole topic or mention
 * ending at the cursor, so the next delete removes it in one step. Patterns are built from the
 * identifier, so readAttributes must run before compilePatterns.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.drarotro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UCTopicEditText extends AppCompatEditText {

    private static final int whiteColor = Color.parseColor("#ffffff");
    private static final int brownColor = Color.parseColor("#b29b81");

    /**
     * Used only by the delete-key handler, to find the last topic or mention before the cursor.
     */
    private String combinedRegex;//匹配 topic 和 艾特人的组合
    private String topicRegex; //话题正则表达式
    private String mentionRegex; //艾特人的正则表达式，格式为： @(用户名称)，例如 @张三
    private int defaultTextColor = whiteColor; //未包含指定标志（identifier）之外的字体颜色
    private int identifierTextColor = brownColor; //用于标识包含的指定标志（identifier，例如是#或者@） 文字的颜色
    private String identifier = "#";
    /**
     * afterTextChanged calls setText, which runs the watcher again; comparing against this value
     * stops the nested pass from calling setText a second time.
     */
    private String lastText = ""; //上一次高亮处理过的文字
    private List<TopicRange> matchRanges;
    private Pattern topicPattern, mentionPattern, combinedPattern;
    /**
     * highlightText sets this to every topic match, not only the coloured ones; the watcher allows
     * the topic trigger only while it is below 3.
     */
    private int topicCount;
    /**
     * When true, the next insertion-only change skips the trigger checks and clears the flag.
     */
    private boolean suppressTextWatch;

    //“话题”中间的键盘输入事件接口
    public interface TopicEditListener {
        void onTopicCountChanged(int count);

        void onTopicTriggered();

        void onMentionTriggered();

        void onTextChanged2(String s);
    }

    /**
     * start is inclusive and end is exclusive, matching Matcher.start and the end of the matched
     * group.
     */
    class TopicRange {
        public int start;
        public int end;

        public TopicRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    private TopicEditListener listener;

    public UCTopicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        setupListeners();
    }

    /**
     * Attributes are read first because the identifier they supply is built into the regexes.
     */
    private void init(AttributeSet attrs) {
        matchRanges = new ArrayList<>();
        readAttributes(attrs);
        compilePatterns();
    }

    private void setupListeners() {
        addTextWatcher();
        addDeleteKeyListener();
    }


    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        adjustSelection(selStart);
    }

    // 使光标不落于话题标签内部
    private void adjustSelection(int selStart) {
        if (matchRanges == null) {//初始化时
            return;
        }

        // Ranges are rebuilt from the current text on every selection change, so they never lag
        // behind edits.
        matchRanges.clear();

        String text = getText().toString();

        // find followed by reset returns the matcher to the start, so the loop below still sees
        // the first match.
        Matcher matcher = topicPattern.matcher(text);
        if (matcher.find()) {
            matcher.reset();
        }

        while (matcher.find()) {
            String group = matcher.group(0);
            if (group != null) {
                int start = matcher.start(0);
                int endIndex = start + group.length();
                matchRanges.add(new TopicRange(start, endIndex));
            }
        }

        // 查看是否处于##范围内
        for (int i = 0; i < matchRanges.size(); i++) {
            TopicRange range = matchRanges.get(i);
            // Only a cursor strictly inside a range moves: for "#ab#" at 0 to 4, cursor 2 jumps to
            // 4, while 0 and 4 stay. The setSelection call runs this method again, which then
            // leaves 4 alone.
            if (selStart < range.end && selStart > range.start) {
                setSelection(range.end); // 把光标置于范围外
                return;
            }
        }
    }

    //新的文字内容插入EditText或者删除原有文字时的事件
    private void addTextWatcher() {
        addTextChangedListener(new TextWatcher() {
            private int lastLength;
            private boolean replacing = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Saved so that onTextChanged can tell whether the text grew or stayed the same
                // length.
                lastLength = s.toString().length(); //before editTextStr's length

                // count > 0 means existing characters are removed or replaced; the nested pass
                // caused by setText always sees this, so it never fires the triggers.
                if (count > 0) {
                    // 有原有文字被替换或删除
                    replacing = true;
                } else {
                    replacing = false;
                }

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newText = s.toString();

                // 没有原有文字被替换或删除时
                if (!replacing) {
                    if (suppressTextWatch) {
                        suppressTextWatch = false;
                    } else {
                        // The character checked is the one just before the cursor after the edit,
                        // i.e. the one just typed.
                        if (newText.length() >= lastLength && getSelectionEnd() > 0 &&
                                newText.charAt(getSelectionEnd() - 1) == '@') {

                            if (listener != null) {
                                listener.onMentionTriggered();
                            }
                        } else if (newText.length() >= lastLength && getSelectionEnd() > 0 &&
                                newText.charAt(getSelectionEnd() - 1) == '#') {
                            // Offered only while fewer than 3 topics exist, matching the 3 that
                            // highlightText colours.
                            if (topicCount < 3) {
                                if (listener != null) {
                                    listener.onTopicTriggered();
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


                // setText replaces the content and moves the cursor, so the position is saved
                // first and restored afterwards; highlighting does not change the length, so the
                // index is still valid.
                int selectionStart = getSelectionStart();
                // The listener callbacks below also run on the nested pass inside setText, so
                // listeners can get them twice for one edit.
                if (!s.toString().equals(lastText)) {
                    lastText = s.toString();
                    setText(highlightText(s.toString()));
                }
                setSelection(selectionStart);

                if (listener != null) {
                    listener.onTopicCountChanged(topicCount);
                    listener.onTextChanged2(s.toString());
                }
            }
        });

    }

    /**
     * 获取自定义属性
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.UCTopicEditText);

            // Styleable indices are read directly: 0 is the identifier, 1 the identifier colour
            // and 2 the default colour. A missing or empty identifier falls back to "#".
            identifierTextColor = typedArray.getColor(1,
                    brownColor);
            defaultTextColor = typedArray.getColor(2, whiteColor);
            identifier = typedArray.getString(0);
            if (TextUtils.isEmpty(identifier)) {
                identifier = "#";
            }
            setTextColor(defaultTextColor);
            typedArray.recycle();
        }
    }

    /**
     * 设置按下删除按钮的作用
     */
    private void addDeleteKeyListener() {

        // Runs for every key event, both down and up. If the text before the cursor is empty it
        // returns false first, so Enter at position 0 is not consumed.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                String allFirstText = getText().toString();

                String textBeforeCursor =
                        allFirstText.substring(0, getSelectionStart());

                if (TextUtils.isEmpty(textBeforeCursor)) { //若文字为空，不能处理
                    return false;
                }

                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The special delete only applies when the identifier is the character just
                    // before the cursor.
                    if (textBeforeCursor.lastIndexOf(identifier)
                            == textBeforeCursor.length() - 1) { //删除键按下，并且#在末尾

                        int startSelection = getSelectionStart();
                        int endSelection = getSelectionEnd();

                        // With a range selected, the key passes through and removes the selection,
                        // which is how a topic selected by an earlier press gets deleted.
                        if (endSelection != startSelection) { // 存在选择文本时
                            return false;
                        }

                        SpannableString spannableString = new SpannableString(textBeforeCursor);

                        Matcher matcher = combinedPattern.matcher(spannableString);
                        int lastStartPoint = 0;
                        int lastEndPoint = 0;
                        int totalMatchCount = 0;
                        int curMatchCount = 0;
                        // Keeps the last match with non-empty text and its 1-based position among
                        // all matches; its start comes from lastIndexOf on the matched text.
                        while (matcher.find()) {
                            curMatchCount++;
                            String group = matcher.group(0);
                            if (!TextUtils.isEmpty(group)) {
                                lastStartPoint = textBeforeCursor.lastIndexOf(group);
                                lastEndPoint = lastStartPoint + group.length();
                                totalMatchCount = curMatchCount;
                            }

                        }


                        // 并且在话题内容范围里 且不能存超出3个话题
                        if (lastStartPoint != lastEndPoint && lastEndPoint != 0
                                && lastEndPoint == textBeforeCursor.length() && totalMatchCount < 4) {

                            setSelection(lastStartPoint, lastEndPoint); // 全选##或者@@内容

                            return true; // return true表示不执行删除事件
                        }


                    }
                }


                // Enter is consumed on both down and up, so no newline is ever inserted.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }


                return false;
            }
        });
    }


    //编译正则表达式
    private void compilePatterns() {
        // The identifier is added as raw regex text, not quoted, so regex metacharacters in it act
        // as operators. The topic body excludes a literal '#'.
        topicRegex = "(" + this.identifier + "[^#]+" + this.identifier + ")";
        // Inside the brackets '|' is literal, so a mention is '@' plus characters other than
        // whitespace, '|', '/', ':', '@' and '#'; "@Ann: hi" matches "@Ann".
        mentionRegex = "(@([^\\s|\\/|:|@|#]+))";
        topicPattern = Pattern.compile(topicRegex);
        mentionPattern = Pattern.compile(mentionRegex);
        combinedRegex = "(" + this.identifier + "[^#]+" + this.identifier + ")|(@([^\\s|\\/|:|@|#]+))";
        combinedPattern = Pattern.compile(combinedRegex);
    }


    //标记出完整话题标记位置
    private CharSequence highlightText(CharSequence text) {

        SpannableString spannableString = new SpannableString(text);

        topicCount = 0;
        Matcher matcher = topicPattern.matcher(spannableString);
        if (matcher.find()) {
            matcher.reset();
        }

        while (matcher.find()) { // 循环获取包含的信息
            String group = matcher.group(0);
            if (group != null && topicCount < 3) {
                int start = matcher.start(0);
                int endIndex = start + group.length();
                //设置颜色
                spannableString.setSpan(new ForegroundColorSpan(identifierTextColor), start, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            topicCount++;
        }


        Matcher mentionMatcher = mentionPattern.matcher(spannableString);
        if (mentionMatcher.find()) {
            mentionMatcher.reset();
        }

        while (mentionMatcher.find()) { // 循环获取包含的信息
            String group = mentionMatcher.group(0);
            if (group != null) {
                int start = mentionMatcher.start(0);
                int endIndex = start + group.length();
                //设置颜色


                spannableString.setSpan(new ForegroundColorSpan(identifierTextColor), start, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }


    /**
     * 设置话题正则表达式
     */
    public void setRegular(String regular) {
        this.topicRegex = regular;
        topicPattern = Pattern.compile(topicRegex);
        combinedRegex = "(?:" + topicRegex + ")|" + mentionRegex;
        combinedPattern = Pattern.compile(combinedRegex);
    }

    /**
     * 设置默认字体颜色
     */
    public void setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
        setTextColor(defaultTextColor);
    }

    /**
     * 标识字符字体颜色
     */
    public void setIdentifierTextColor(int identifierTextColor) {
        this.identifierTextColor = identifierTextColor;
    }

    /**
     * 标识字符
     */
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
        compilePatterns();
    }


    public void setEditTextAtUtilJumpListener(TopicEditListener editTextAtUtilJumpListener) {
        this.listener = editTextAtUtilJumpListener;
    }
}
