// Stand-in for the TinyDB Java tools' net.tinyos.tinydb.TinyDBNetwork (TinyOS 1.x, not on Maven
// Central): sends queries to the motes through the MoteIF (QueryMsg) and hands the motes' result
// messages (DataMsg) of a known query to the result listeners registered for its id.
package net.tinyos.tinydb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tinyos.message.Message;
import net.tinyos.message.MessageListener;
import net.tinyos.message.MoteIF;

public class TinyDBNetwork implements QueryListener, MessageListener {

    public static final int BCAST_ADDRESS = 0xFFFF;

    private MoteIF mote;

    private Map<Integer, TinyDBQuery> queries = new HashMap<Integer, TinyDBQuery>();

    private List<ResultListener> listeners = new ArrayList<ResultListener>();

    private List<Integer> listenerQueries = new ArrayList<Integer>();

    public TinyDBNetwork(MoteIF mote) {
        this.mote = mote;
        mote.registerListener(new DataMsg(), this);
    }

    public synchronized void addQuery(TinyDBQuery q) {
        queries.put(q.getId(), q);
    }

    public synchronized void removeQuery(TinyDBQuery q) {
        queries.remove(q.getId());
    }

    public void sendQuery(TinyDBQuery q) throws IOException {
        mote.send(BCAST_ADDRESS, new QueryMsg(q, QueryMsg.RUN));
    }

    public void abortQuery(TinyDBQuery q) throws IOException {
        mote.send(BCAST_ADDRESS, new QueryMsg(q, QueryMsg.ABORT));
    }

    /**
     * The aggResults argument is ignored here, so every listener registered under qid gets each
     * result row of that query. In TinyDB's own class, the flag chooses between aggregated and raw
     * results.
     */
    public synchronized void addResultListener(ResultListener l, boolean aggResults, int qid) {
        listeners.add(l);
        listenerQueries.add(qid);
    }

    public synchronized void removeResultListener(ResultListener l) {
        int i = listeners.indexOf(l);
        if (i >= 0) {
            listeners.remove(i);
            listenerQueries.remove(i);
        }
    }

    public void messageReceived(int to, Message m) {
        DataMsg msg = (DataMsg) m;
        List<ResultListener> targets = new ArrayList<ResultListener>();
        QueryResult result = null;
        synchronized (this) {
            TinyDBQuery q = queries.get(msg.getQueryId());
            if (q == null) {
                return;
            }
            result = new QueryResult(q, msg.getValues(q));
            for (int i = 0; i < listeners.size(); i++) {
                if (listenerQueries.get(i).intValue() == q.getId()) {
                    targets.add(listeners.get(i));
                }
            }
        }
        for (int i = 0; i < targets.size(); i++) {
            targets.get(i).addResult(result);
        }
    }
}
