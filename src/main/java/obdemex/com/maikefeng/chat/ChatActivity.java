/*
 * Builds a chat screen from two intent extras: the title text, and the IM number whose
 * conversation list backs a plain list view. Sending only appends the typed text to that same list
 * and refreshes the view.
 */
package obdemex.com.maikefeng.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.List;

import obdemex.com.maikefeng.R;

/**
 * Customer-service chat screen opened by HuanXinUtil: shows the conversation with the service IM
 * number and appends what the user sends.
 */
public class ChatActivity extends Activity {
    private List<String> messages;
    private ArrayAdapter<String> adapter;
    private EditText etMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ((TextView) findViewById(R.id.tv_chat_title)).setText(getIntent().getStringExtra(IntentBuilder.EXTRA_TITLE_NAME));
        String imNumber = getIntent().getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);
        // The adapter below wraps this same list object, so entries added in send appear after
        // notifyDataSetChanged without rebuilding the adapter.
        messages = EMClient.getInstance().chatManager().getConversation(imNumber);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        ((ListView) findViewById(R.id.lv_chat_messages)).setAdapter(adapter);
        etMessage = (EditText) findViewById(R.id.et_chat_message);
        findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    void send() {
        String text = etMessage.getText().toString().trim();
        // Input that is empty or only whitespace after trim adds nothing and leaves the field as
        // typed.
        if (text.length() == 0) {
            return;
        }
        messages.add(text);
        adapter.notifyDataSetChanged();
        // Cleared only after the list update, so the text read above is what gets shown.
        etMessage.setText("");
    }
}
