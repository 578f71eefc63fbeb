package org.selmeren.demo.sps;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.axis.utils.XMLUtils;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.data.xy.XYSeriesCollection;
import org.selmeren.util.SPSLocator;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.x2o.service.XmlService;

/**
 * The <code>SCSLocatorForm</code> is the main client application class. This is essentially the client application
 * for the SPS . It is developed by extending the Swing's <code>JFrame</code>.It is the GUI interface for the
 * client application . It has the following features :
 * 1. Keeps a list of multiple SPS urls.
 * 2. Retrieves the list of SCS's for the selected SPS url.
 * 3. Selection of the SCS url for which a user wishes to query data.
 * 4. Provides facility of multiple connections to the same SCS.
 * 5. Provides facility of querying same or different data types per connection.
 * 6. Provides charts of the data being collected by the client application using
 *    the JFreeChart API.
 * 7. Provides capability of viewing raw data retrieved from the SCS.
 *
 */

public class SCSLocatorForm extends JFrame
                            implements ListSelectionListener, ChangeListener
{

    private static final long serialVersionUID = 1L;

    /**
     * This is the button for connecting to the selected SCS.
     */
    private JButton connectButton;

    /**
     * This is the scroll pane for the SPS url list.
     */
    private JScrollPane jScrollPane1;

    /**
     * This is the scrollbar for the SCS location Table.
     */
    private JScrollPane jScrollPane2;

    /**
     * This is the scrollbar for the SCS query table.
     */
    private JScrollPane jScrollPane3;

    /**
     *  This is scrollbar on the tabbed pane for the first chart.
     */
    private JScrollPane jScrollPane4;

    /**
     * This is label field for the number of connections.
     */
    private JLabel numOfConnectionsLabel;

    /**
     * This is the spinner for the number of connections. The number specified by the spinner
     * indicates the number of rows in the query table and the number of chart tabs.
     */
    private JSpinner numOfConnectionsSpinner;

    private JTextArea outputTextArea;

    /**
     * The is the label field for the SCS locations.
     */
    private JLabel scsLocationsLabel;

    /**
     * This is the table displaying a list of <code>SCSLocation</code> objects.
     */
    private JTable scsLocationsTable;

    /**
     *  This tabbed panes which holds the multiple chart panels.
     */
    private JTabbedPane scsOutputTabbedPane;

    /**
     * This is the table holding the query criterias selected for querying the selected sensor.
     */
    private JTable scsQueryTable;

    /**
     * This is the label field for SPS url.
     */
    private JLabel spsUrlLabel;

    /**
     * This list model the list of SPS added by user .
     */
    private JList spsUrlList;

    /**
     * This is the field for adding SPS url by user.
     */
    private JTextField spsUrlTextBox;

    /**
     * Submit Query Button
     */
    private JButton submitQueryButton;

    /**
     * Submit SPS Url Button.
     */
    private JButton submitSPSUrlButton;

    /**
     * View Raw data Button.
     */
    private JButton rawDataButton;

    /**
     * Reset Button.
     */
    private JButton resetButton;

    /**
     * Contains the list of SPS Url's.
     */
    private List spsUrls;

    /**
     * SPS url List Model.
     */
    private DefaultListModel spsUrlListModel;

    /**
     * SCS Location Table Model.
     */
    private SCSLocationsTableModel scsTableModel;

    /**
     * SCS Query Table Model.
     */
    private SCSQueryTableModel scsQueryTableModel;

    /** Column names for <code>SCSLocations</code> Table */
    public static final String[] columnNames =
            {
                    "Service Url",
                    "Method Name",
                    "Sensor Type",
                    "Status"
            };

    /** Column names for <code>SCSQuery</code> Table */
    public static final String[] scsQueryColumnNames =
            {
                    "Property",
                    "Operator",
                    "Value",
                    "Frequency",
                    "Duration",
                    "Sensor Type",
                    "Network Type "
            };

    /** Number of connections to the sensor collection service*/
    private int numberOfConnections;

    /**
     *  List of SPS locators.
     */
    private List spsLocators;

    /**
     * List containing chart processors.
     */
    private List<SCSChartProcessor> scsChartProcessorList;

    /**
     *   SPS Locator service.
     */
    private SPSLocatorService locatorService;

    /**
     * List containing raw values.
     */
    private List<HashMap> rawDataMap;

    /**
     * SCSLocatorForm Constructor.
     */
    public SCSLocatorForm()
    {
        initComponents();
    }

    /**
     * This method initializes the GUI interface components.
     */
    private void initComponents()
    {
        spsUrlLabel = new JLabel();
        spsUrlTextBox = new JTextField();
        submitSPSUrlButton = new JButton();
        jScrollPane1 = new JScrollPane();
        spsUrlList = new JList();
        scsLocationsLabel = new JLabel();
        jScrollPane2 = new JScrollPane();
        scsLocationsTable = new JTable();
        connectButton = new JButton();
        jScrollPane3 = new JScrollPane();
        scsQueryTable = new JTable();
        numOfConnectionsLabel = new JLabel();
        numOfConnectionsSpinner = new JSpinner();
        submitQueryButton = new JButton();
        scsOutputTabbedPane = new JTabbedPane();
        jScrollPane4 = new JScrollPane();
        outputTextArea  = new JTextArea();
        rawDataButton = new JButton();
        resetButton = new JButton();

        // Closing the window exits the application. Reset uses dispose instead, which does not
        // trigger this.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("SCS Locator Application");

        spsUrlLabel.setText("SPS Url:");
        submitSPSUrlButton.setText("Lookup");

        submitSPSUrlButton.addActionListener
        (
        		new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        submitSPSUrlButtonActionPerformed(evt);
                    }
                }
        );

        spsUrlList.setModel(getSpsUrlListModel());
        spsUrlList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        spsUrlList.addListSelectionListener(this);
        jScrollPane1.setViewportView(spsUrlList);
        scsLocationsLabel.setText("SCS Locations:");
        scsLocationsLabel.setVisible(true);
        scsLocationsTable.setModel(getScsTableModel());
        scsLocationsTable.setVisible(true);
        jScrollPane2.setViewportView(scsLocationsTable);
        connectButton.setText("Connect");

        connectButton.addActionListener
        (
        		new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        connectButtonActionPerformed(evt);
                    }
                }
        );

        connectButton.setVisible(true);
        scsQueryTable.setModel(getScsQueryTableModel());
        jScrollPane3.setViewportView(scsQueryTable);
        scsQueryTable.setVisible(false);
        numOfConnectionsLabel.setText("Num Of Connections :");
        numOfConnectionsLabel.setVisible(false);
        // Starts at 1 and allows 1 to 20 connections in steps of 1.
        numOfConnectionsSpinner.setModel(new SpinnerNumberModel(1, 1,20,1));
        numOfConnectionsSpinner.addChangeListener(this);
        numOfConnectionsSpinner.setVisible(false);
        submitQueryButton.setText("Submit");

        submitQueryButton.addActionListener
        (
        		new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        submitQueryButtonActionPerformed(evt);
                    }
                }
        );

        submitQueryButton.setVisible(false);
        scsOutputTabbedPane.setVisible(false);
        // The first tab's chart comes from processor 0, which the getter seeds, so tab 0 and
        // processor 0 share one chart from the start.
        ChartPanel chartPanel = new ChartPanel(getScsChartProcessorList().get(0).getChart());
        jScrollPane4.setViewportView(chartPanel);
        // At start only the URL controls and the locations panel are shown; the query and output
        // controls appear after Connect.
        scsLocationsLabel.setVisible(true);
        scsLocationsTable.setVisible(true);
        connectButton.setVisible(true);
        scsQueryTable.setVisible(false);
        jScrollPane3.setVisible(false);
        numOfConnectionsLabel.setVisible(false);
        numOfConnectionsSpinner.setVisible(false);
        scsOutputTabbedPane.setVisible(false);
        outputTextArea.setVisible(false);
        submitQueryButton.setVisible(false);
        jScrollPane2.setVisible(true);
        rawDataButton.setVisible(false);
        // This single tab matches the spinner's starting value of 1; stateChanged adds further
        // tabs.
        scsOutputTabbedPane.addTab("tab1", jScrollPane4);
        rawDataButton.setText("View Data");

        rawDataButton.addActionListener
        (
        		new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        rawDataButtonActionPerformed(evt);
                    }
                }
        );

        resetButton.setText("Reset");

        resetButton.addActionListener
        (
        		new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        resetButtonActionPerformed(evt);
                    }
                }
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                .addComponent(spsUrlLabel)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                        .addComponent(spsUrlTextBox, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 665, Short.MAX_VALUE)
                                                                        .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 665, Short.MAX_VALUE)))
                                                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                .addGap(39, 39, 39)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 668, Short.MAX_VALUE)
                                                                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 668, Short.MAX_VALUE)
                                                                        .addComponent(scsOutputTabbedPane, GroupLayout.DEFAULT_SIZE, 668, Short.MAX_VALUE))))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(resetButton)
                                                        .addComponent(rawDataButton)
                                                        .addComponent(submitQueryButton)
                                                        .addComponent(submitSPSUrlButton)
                                                        .addComponent(connectButton)))
                                        .addComponent(scsLocationsLabel)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(numOfConnectionsLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(numOfConnectionsSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(spsUrlLabel)
                                        .addComponent(submitSPSUrlButton)
                                        .addComponent(spsUrlTextBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                           .addGroup(layout.createSequentialGroup()
                                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addGap(18, 18, 18)
                                                .addComponent(scsLocationsLabel))
                                        .addComponent(resetButton))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                                                .addGap(25, 25, 25)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(numOfConnectionsLabel)
                                                        .addComponent(numOfConnectionsSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                        .addComponent(connectButton))
                                .addGap(8, 8, 8)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                                         .addComponent(submitQueryButton))

                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(39, 39, 39)
                                                .addComponent(rawDataButton))
                                        .addGroup(layout.createSequentialGroup()
                                               .addGap(18, 18, 18)
                                                .addComponent(scsOutputTabbedPane, GroupLayout.PREFERRED_SIZE, 445, GroupLayout.PREFERRED_SIZE)))
                                 .addContainerGap(148, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * This method is invoked when a user clicks on <code>Lookup</code> button .
     * This will store new SPS url added by the user and will query the <code>SCSLocations</code>
     * to setup a connection to the SCS interfaced to a sensor network.
     *
     * @param evt An <code>ActionEvent</code> object.
     */
    private void submitSPSUrlButtonActionPerformed(ActionEvent evt)
    {
        // Whitespace-only input counts as empty, but the untrimmed text is what gets stored and
        // compared.
        if (spsUrlTextBox.getText().trim().length() > 0)
        {
            // A URL already listed is not saved again; the lookup below still runs for the list's
            // current selection.
            if (!isDuplicate(spsUrlTextBox.getText()))
            {
                try
                {
                    saveSPSLocator(spsUrlTextBox.getText());
                    ((DefaultListModel)spsUrlList.getModel()).addElement(spsUrlTextBox.getText());
                    // Selecting the new entry fires valueChanged, which hides the lower panels.
                    // The block below shows them again once locations load.
                    spsUrlList.setSelectedIndex(spsUrlList.getModel().getSize() - 1);
                    JOptionPane.showMessageDialog(null, "SPS Url Added");
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            try
            {
                ((SCSLocationsTableModel)scsLocationsTable.getModel()).setDataVector(loadSCSLocations(spsUrlList.getSelectedIndex()));
                scsLocationsLabel.setText("SCS Locations for " + spsUrlTextBox.getText());
                scsLocationsLabel.setVisible(true);
                scsLocationsTable.setVisible(true);
                connectButton.setVisible(true);
                jScrollPane2.setVisible(true);
            }
            catch (Exception e)
            {
            }

        }else
        {
            JOptionPane.showMessageDialog(null, "Kindly enter or select a SPS Url");
        }
    }

    /**
     * This method is invoked when user clicks on <code>Connect<code> button.
     * This will enable the user to make required data specifications for data
     * to be collected to the user from the SCS .
     *
     * @param evt An <code>ActionEvent</code> object.
     */
    private void connectButtonActionPerformed(ActionEvent evt)
    {
        // This is -1 when no location row is selected.
        int rowIndex = scsLocationsTable.getSelectedRow();

        if (rowIndex >= 0)
        {
            // Column 3 is "Status". Statuses are compared ignoring case, and any status not listed
            // below does nothing.
            String status = (String)scsTableModel.getValueAt(rowIndex, SCSLocationsTableModel.STATUS_INDEX);

            if (status.equalsIgnoreCase("Offline")||status.equalsIgnoreCase("Busy"))
            {
                JOptionPane.showMessageDialog(null,"Cannot connect to an " + status +" Sensor Collection Service!");
            }
            else
            if (status.equalsIgnoreCase("Executing Query"))
            {
                JOptionPane.showMessageDialog(null,"Sensor Collection Service is currently executing query!");
            }
            else
            if (status.equalsIgnoreCase("free")||status.equalsIgnoreCase("online"))
            {
                // Editors are rebuilt on every Connect, so the sensor and network choices follow
                // the currently selected location row.
                setUpOperationColumn(scsQueryTable, scsQueryTable.getColumnModel().getColumn(0));
                setUpOperatorColumn(scsQueryTable, scsQueryTable.getColumnModel().getColumn(1));
                // Sensor type is the second-last column and network type the last, matching
                // scsQueryColumnNames.
                setUpSensorTypeColumn(scsQueryTable, scsQueryTable.getColumnModel().getColumn(scsQueryTable.getColumnCount() - 2 ));
                setUpNetworkTypeColumn(scsQueryTable, scsQueryTable.getColumnModel().getColumn(scsQueryTable.getColumnCount() - 1));
                scsQueryTable.setVisible(true);
                jScrollPane3.setVisible(true);
                numOfConnectionsLabel.setVisible(true);
                numOfConnectionsSpinner.setVisible(true);
                scsOutputTabbedPane.setVisible(true);
                outputTextArea.setVisible(true);
                submitQueryButton.setVisible(true);
                rawDataButton.setVisible(true);

             }
        }
        else
        {
            JOptionPane.showMessageDialog(null,"Select Sensor Collection Service first!");
        }

    }

    /**
     * This method queries a concrete class implementing the <code>AbstractSPSLocatorService</code>
     * to query the sensor collection service.
     *
     * @param evt
     */
    private void submitQueryButtonActionPerformed(ActionEvent evt)
    {
        // One query runs per spinner step, and row i of the query table feeds connection i and tab
        // i.
        int numberOfConnections = Integer.parseInt(numOfConnectionsSpinner.getValue().toString());
        String queryProperty = null;
        String queryOperator = null;
        String queryValue =null;
        String queryDuration =null;
        String queryFrequency =null;
        String querySensorType =null;
        String querySelectedUrl = null;
        String queryNetworkType = null;

        Vector queryFields = new Vector();
        // Index 0 holds "1". Index 1 is overwritten on each pass with the row's condition, e.g.
        // "temp", ">" and "20" give "temp>20".
        queryFields.add("1");

        /**
         *  Submit one query per connection.
         */
        for (int i = 0; i < numberOfConnections; i++)
        {
            System.err.println(" row count" + scsQueryTableModel.getRowCount() + " Column Count" + scsQueryTableModel.getColumnCount() );
            queryProperty = (String)scsQueryTableModel.getValueAt(i, 0);

            // The axes for tab i are set before its query thread starts.
            updateChart(queryProperty,i);
            queryOperator  = (String)scsQueryTableModel.getValueAt(i, 1);
            queryValue = (String)scsQueryTableModel.getValueAt(i, 2);
            queryFrequency = (String)scsQueryTableModel.getValueAt(i, 3);
            queryDuration = (String)scsQueryTableModel.getValueAt(i, 4);
            querySensorType = (String)scsQueryTableModel.getValueAt(i,5);
            queryNetworkType = (String)scsQueryTableModel.getValueAt(i,6);
            // The service URL is column 0 of the location row chosen before Connect.
            querySelectedUrl = (String)scsTableModel.getValueAt(scsLocationsTable.getSelectedRow(), SCSLocationsTableModel.URL_INDEX);

            queryFields.add(queryProperty + queryOperator  + queryValue );
            queryFields.set(1, queryProperty + queryOperator  + queryValue);

            queryFields.add("" + (i+1));

            AbstractSPSLocatorService service;

            service = new SPSLocatorService();

            try
            {
                RunnableServiceInvoker rsi = new RunnableServiceInvoker(service, queryFields, i, this, querySelectedUrl, queryDuration ,querySensorType ,queryNetworkType,true);
                System.out.println("rsi.instance: " + rsi);
                // Each query runs on its own thread; this handler does not wait for it to finish.
                Thread t = new Thread(rsi);
                t.start();
                try
                {
                    // Starts are spaced 3 s apart. The pause runs on the event dispatch thread, so
                    // the window does not repaint until the loop ends, e.g. about 9 s for three
                    // connections.
                    Thread.sleep(3000);
                } catch (Exception e)
                {

                }
            }
            catch (Exception e)
            {
                e.printStackTrace();            	
                JOptionPane.showMessageDialog(null, "Unexpected exception raised\n" ,"Error", JOptionPane.ERROR_MESSAGE); 
            }
        }
    }

    /**
     * This method is invoked when user clicks on <code>RawData<code> button.
     * This will display the <code>RawDataForm</code> for the particular
     * tab in the <code>JTabbedPane</code>.
     *
     * @param evt
     */
    private void rawDataButtonActionPerformed(ActionEvent evt)
    {
        int tabIndex = scsOutputTabbedPane.getSelectedIndex();
        RawDataForm rdf = new RawDataForm("Output For Tab: " + (scsOutputTabbedPane.getSelectedIndex()+1));

        // With no raw data recorded yet for this tab, the form is given null.
        if (getRawDataMap().size() > tabIndex)
        {
            rdf.outputTabData(tabIndex, getRawDataMap().get(tabIndex));
        }
        else
        {
            rdf.outputTabData(tabIndex, null);
        }

        rdf.setVisible(true);
    }

    /**
     * Invoked when user clicks on <code>Reset<code> button.
     * This closes the existing window and opens a new window.
     *
     * @param evt An <code>ActionEvent of the form</code> object.
     */
    private void resetButtonActionPerformed(ActionEvent evt)
    {
        // The replacement frame is queued before this one is disposed. It starts with empty
        // caches, so it reloads the SPS list from the stored locator file.
        java.awt.EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                JFrame jFrame;
                jFrame = new SCSLocatorForm();
                jFrame.setVisible(true);
            }
        } );

        dispose();         
    }

    /**
     * This method is invoked so that update the <code>ChartPanel</code> for each <code>JTab</code>
     * based on the selected query property for the particular tab.
     *
     * @param queryProperty
     * @param index
     */
    public void updateChart(String queryProperty, int index)
    {

        // Each tab is expected to hold a scroll pane whose view is a ChartPanel, and the index
        // must be below the tab count.
        JScrollPane outputScrollPane = (JScrollPane)scsOutputTabbedPane.getComponentAt(index);
        ChartPanel panel = (ChartPanel)outputScrollPane.getViewport().getView();
        // The domain axis is replaced on every call, so any earlier domain axis on this plot is
        // dropped.
        panel.getChart().getXYPlot().setDomainAxes(new ValueAxis[]{ new NumberAxis("TIME")});

        // These four names match the property choices in setUpOperationColumn. Matching ignores
        // case, and any other property leaves the range axis as it was.
        if (queryProperty.equalsIgnoreCase("light"))
        {
            panel.getChart().getXYPlot().setRangeAxis(new NumberAxis("LUX"));
        }
        else
        if (queryProperty.equalsIgnoreCase("temp"))
        {
            panel.getChart().getXYPlot().setRangeAxis(new NumberAxis("DEGREE"));
        }
        else
        if (queryProperty.equalsIgnoreCase("sound"))
        {
            panel.getChart().getXYPlot().setRangeAxis(new NumberAxis("Db"));
        }
        else
        if (queryProperty.equalsIgnoreCase("volt"))
        {
            panel.getChart().getXYPlot().setRangeAxis(new NumberAxis("Volts"));
        }
    }

    /**
     *
     * Queries the SPS server for a list of SCS locations .
     *
     * @param index
     * @throws Exception
     * @return List
     */
    public List loadSCSLocations(int index) throws Exception
    {
        List vector = null;

        try
        {
            // The index is the SPS list selection. Any failure shows the offline message and is
            // rethrown, so the caller skips updating the table.
            SPSLocator spsLocator = (SPSLocator)getSPSLocators().get(index);
            vector =  getLocatorService().getSCSLocations(spsLocator.getSpsUrl());

            // A null answer becomes an empty Vector, so the table shows no rows instead of
            // failing.
            if (vector == null)
            {
                vector = new Vector();
            }
            System.err.println("vector.size: " + vector.size());
        }
        catch (Exception ex)
        {
            JOptionPane.showMessageDialog(null,"Sensor Planning Service is offline.");
            throw ex;
        }

        return  vector;

    }

    /**
     * List of SPS urls.
     *
     * @return List
     */
    public List getSpsUrls()
    {
        try
        {
            // Built once from the stored locators; URLs added later go straight into the list
            // model.
            if (spsUrls == null)
            {
                spsUrls = new ArrayList();
                Iterator iterator = getSPSLocators().iterator();
                SPSLocator spsLocator = null;

                while (iterator.hasNext())
                {
                    spsLocator = (SPSLocator)iterator.next();
                    spsUrls.add(spsLocator.getSpsUrl());
                }
            }
        }

        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return spsUrls;
    }

    /**
     *  Sets the SPS url .
     *
     * @param spsUrls
     */
    public void setSpsUrls(List spsUrls)
    {
        this.spsUrls = spsUrls;
    }

    /**
     * Returns the the <code>SPS Url List model</code>.
     *
     * @return <code>DefaultListModel</code>
     */
    public DefaultListModel getSpsUrlListModel()
    {
        // Filled once; the Lookup handler adds later URLs to the model directly.
        if (spsUrlListModel == null)
        {
            spsUrlListModel = new DefaultListModel();

            for (int i=0; i < getSpsUrls().size(); i++)
            {
                spsUrlListModel.addElement(getSpsUrls().get(i));
            }
        }
        return spsUrlListModel;
    }     

    /**
     * Sets the SPS url List model (<code>DefaultListModel</code>) .
     *
     * @param spsUrlListModel
     */
    public void setSpsUrlListModel(DefaultListModel spsUrlListModel)
    {
        this.spsUrlListModel = spsUrlListModel;
    }

    /**
     *  Checks the SPS Url list for duplicates.
     *
     * @param url
     * @return boolean
     */
    public boolean isDuplicate(String url)
    {
        boolean duplicate = false;

        // Comparison is exact and case-sensitive, so entries differing only in spaces or case
        // count as distinct.
        for (int i = 0; i < getSpsUrlListModel().size(); i++)
        {
            if (getSpsUrlListModel().get(i).toString().equals(url))
            {
                duplicate = true;
                break;
            }
        }
        return duplicate;
    }

    /**
     * This handles change in selection in the SPS url list.
     *
     * @param e A <code>ListSelectionEvent</code> object.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        if (e.getSource() == spsUrlList)
        {
            // Choosing a URL copies it into the text box and hides everything below until Lookup
            // is pressed again.
            spsUrlTextBox.setText((String)spsUrlList.getModel().getElementAt(spsUrlList.getSelectedIndex()));
            scsLocationsLabel.setVisible(false);
            scsLocationsTable.setVisible(false);
            connectButton.setVisible(false);
            scsQueryTable.setVisible(false);
            jScrollPane3.setVisible(false);
            numOfConnectionsLabel.setVisible(false);
            numOfConnectionsSpinner.setVisible(false);
            scsOutputTabbedPane.setVisible(false);
            outputTextArea.setVisible(false);
            submitQueryButton.setVisible(false);
            jScrollPane2.setVisible(false);
        }
    }

    /**
     * Returns the  <code> SCSLocations Table model </code>.
     *
     * @return <code>SCSLocationsTableModel</code>
     */
    public SCSLocationsTableModel getScsTableModel()
    {
        if (scsTableModel == null)
        {
           scsTableModel = new SCSLocationsTableModel(columnNames);
           try
           {
               // The table starts out with the rows from loadDummySCSLocations; a failure there is
               // only printed and leaves it empty.
               scsTableModel.setDataVector(new SPSLocatorService().loadDummySCSLocations());
           }catch(Exception e)
           {
               e.printStackTrace();
           }
        }
        return scsTableModel;
    }

    /**
     * Sets the  <code> SCSLocations Table model </code>.
     *
     * @param scsTableModel
     */
    public void setScsTableModel(SCSLocationsTableModel scsTableModel)
    {
        this.scsTableModel = scsTableModel;
    }

    /**
     * Returns the  <code> SCSQuery Table model </code>.
     *
     * @return <code>SCSQueryTableModel</code>
     */
    public SCSQueryTableModel getScsQueryTableModel()
    {
        if (scsQueryTableModel == null)
        {
            scsQueryTableModel = new SCSQueryTableModel(scsQueryColumnNames);
        }
        return scsQueryTableModel;
    }

    /**
     * This method sets up the property column for a table.
     *
     * @param table
     * @param operationColumn
     */
    public void setUpOperationColumn(JTable table,
                                     TableColumn operationColumn)
    {
        JComboBox comboBox = new JComboBox();

        comboBox.addItem("light");
        comboBox.addItem("temp");
        comboBox.addItem("sound");
        comboBox.addItem("volt");

        operationColumn.setCellEditor(new DefaultCellEditor(comboBox));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setToolTipText("Click for combo box");
        operationColumn.setCellRenderer(renderer);
    }

    /**
     * This method sets up the operator column for a table.
     *
     * @param table
     * @param operationColumn
     */
    public void setUpOperatorColumn(JTable table,
                                    TableColumn operationColumn)
    {
        JComboBox comboBox = new JComboBox();

        comboBox.addItem(">");
        comboBox.addItem("<");
        comboBox.addItem("=");
        comboBox.addItem(">=");
        comboBox.addItem("<=");
        comboBox.addItem("!=");

        operationColumn.setCellEditor(new DefaultCellEditor(comboBox));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setToolTipText("Click for combo box");
        operationColumn.setCellRenderer(renderer);
    }

    /**
     * This method sets up the sensor type column for a table.
     *
     * @param table
     * @param operationColumn
     */
    public void setUpSensorTypeColumn(JTable table,
                                      TableColumn operationColumn)
    {
        JComboBox comboBox = new JComboBox();
        int rowIndex = scsLocationsTable.getSelectedRow();
        // Column 2 ("Sensor Type") holds comma-separated types, so "light,temp" yields two
        // choices.
        String type = (String)scsTableModel.getValueAt(rowIndex, SCSLocationsTableModel.TYPE_INDEX);
        StringTokenizer strTokenizer = new StringTokenizer(type,",");

        while (strTokenizer.hasMoreElements())
        {
            comboBox.addItem(strTokenizer.nextElement());
        }

        // The trailing null adds a blank choice to the list.
        comboBox.addItem(null);

        operationColumn.setCellEditor(new DefaultCellEditor(comboBox));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setToolTipText("Click for combo box");
        operationColumn.setCellRenderer(renderer);
    }

    /**
     * This method sets up the network type column for the table specifying the network attached to
     * the SCS.
     * @param table
     * @param operationColumn
     */
    public void setUpNetworkTypeColumn(JTable table,
                                      TableColumn operationColumn)
    {
        JComboBox comboBox = new JComboBox();
        int rowIndex = scsLocationsTable.getSelectedRow();
        // Choices come from column 1 of the selected location row, split on commas.
        String type = (String)scsTableModel.getValueAt(rowIndex, SCSLocationsTableModel.NAME_INDEX);
        StringTokenizer strTokenizer = new StringTokenizer(type,",");

        while (strTokenizer.hasMoreElements())
        {
            comboBox.addItem(strTokenizer.nextElement());
        }

        operationColumn.setCellEditor(new DefaultCellEditor(comboBox));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setToolTipText("Click for combo box");
        operationColumn.setCellRenderer(renderer);
    }     

    /**
     * Returns the number of connections to the sensor collection service.
     *
     * @return <code>int</code>
     */
    public int getNumberOfConnections()
    {
        // The field starts at 0, so the first read is treated as 1. This matches the single row,
        // tab and chart processor the form starts with.
        if (numberOfConnections < 1)
        {
            numberOfConnections = 1;
        }

        return numberOfConnections;
    }

    /**
     * Sets the number of connections to the sensor collection service.
     *
     * @param numberOfConnections
     */
    public void setNumberOfConnections(int numberOfConnections)
    {
        this.numberOfConnections = numberOfConnections;
    }

    /**
     * This invoked when the number spinner changes state.
     *
     * @param e A <code> ChangeEvent</code> object.
     */
    public void stateChanged(ChangeEvent e)
    {
        if (e.getSource() == numOfConnectionsSpinner )
        {
            // The spinner model was built from int values, so its value is an Integer.
            Integer temp = (Integer)numOfConnectionsSpinner.getValue();
            int times;

            // Rows in the query table, tabs in the output pane and entries in the chart processor
            // list are kept equal to the spinner value, so row i, tab i and processor i all
            // describe the same connection.
            if(getNumberOfConnections() < temp.intValue())
            {
               times= (temp.intValue() - getNumberOfConnections()) ;
               for ( int i =0 ; i < times ; i++)
               {
                   ((SCSQueryTableModel)scsQueryTable.getModel()).addEmptyRow();
                   // New tabs are numbered after the old count. For example, going from 1 to 3
                   // connections adds "tab 2" and "tab 3".
                   int val = (getNumberOfConnections()+i+1);
                   JScrollPane jScrollPane5 = new JScrollPane();
                   SCSChartProcessor scp = new SCSChartProcessor();
                   ChartPanel chartPanel = new ChartPanel(scp.getChart());
                   jScrollPane5.setViewportView(chartPanel);
                   getScsChartProcessorList().add(scp);
                   scsOutputTabbedPane.addTab("tab " + val, jScrollPane5);
                   scsOutputTabbedPane.setMaximumSize(new Dimension(100, 100));
               }
                ((SCSQueryTableModel)scsQueryTable.getModel()).fireTableDataChanged();
                scsQueryTable.validate();
            }
            else
            if (getNumberOfConnections() > temp.intValue())
            {
                // Shrinking removes at the new count each time, because later entries shift down.
                // For example, going from 5 to 2 removes index 2 three times, leaving tabs 0 and
                // 1.
                times = (getNumberOfConnections() - temp.intValue());

                for(int i=0; i < times; i++ )
                {
                    ((SCSQueryTableModel)scsQueryTable.getModel()).deleteLastRow();
                    // Tab and processor removal use the same index so the two lists stay aligned.
                    scsOutputTabbedPane.remove(temp.intValue());
                    getScsChartProcessorList().remove(temp.intValue());
                }

                ((SCSQueryTableModel)scsQueryTable.getModel()).fireTableDataChanged();
                scsQueryTable.validate();
            }

            // This must stay after both branches, because every getNumberOfConnections() call
            // above has to see the old count; the Integer is unboxed on assignment.
            numberOfConnections = temp;
        }
    }

    /**
     * This method stores the SPS server url specified by the user to the xml file.
     *
     * @param url
     * @throws java.lang.Exception
     */
    public void saveSPSLocator(String url) throws Exception
    {
        SPSLocator spsLocator = new SPSLocator();
        spsLocator.setSpsUrl(url);
        // The folder of the locator file must exist before the first save.
        new java.io.File(org.selmeren.GlobalConstant.SensorTypeConstants.SPS_LOCATOR_FILE_NAME).getAbsoluteFile().getParentFile().mkdirs();
        // Saving and loading use the same file path. Changing one without the other separates what
        // is saved from what is read.
        XmlService.getInstance().save(spsLocator, org.selmeren.GlobalConstant.SensorTypeConstants.SPS_LOCATOR_FILE_NAME);       
        // The cached list is dropped, so the next getSPSLocators reads the saved URL too.
        spsLocators = null;
    }

    /**
     * This method retrieves the list of SPS server specified by the user from specified xml file.
     *
     * @throws java.lang.Exception
     */
    public List getSPSLocators() throws Exception
    {
        if (spsLocators == null)
        {
            // Loaded once and cached until the next save.
            spsLocators =  XmlService.getInstance().load(org.selmeren.GlobalConstant.SensorTypeConstants.SPS_LOCATOR_FILE_NAME);
        }
        return spsLocators;
    }

    /**
     * This method appends text into the textarea for the selected tab.
     *
     * @param tabIndex
     * @param text
     */
    public void appendTextIntoTextAreaInTab(int tabIndex, String text)
    {
        System.out.println("appendTextIntoTextAreaInTab(" + tabIndex + ", " + text);

        Component comp;
        comp = scsOutputTabbedPane.getComponentAt(tabIndex);

        // A scroll pane whose view is a text area, or a bare text area, is appended to. Any other
        // component at the index, such as a chart tab, is skipped.
        if (comp instanceof JScrollPane && ((JScrollPane)comp).getViewport().getView() instanceof JTextArea)
        {
            JScrollPane outputScrollPane = (JScrollPane)scsOutputTabbedPane.getComponentAt(tabIndex);
            JTextArea outputTextArea = (JTextArea)outputScrollPane.getViewport().getView();
            outputTextArea.append(text);
        }
        else
        if (comp instanceof JTextArea)
        {
            JTextArea outputTextArea = (JTextArea)scsOutputTabbedPane.getComponentAt(tabIndex);
            outputTextArea.append(text);
        }
    }


    /**
     * This method adds data points to the data series for the chart .
     *
     * @param tabIndex
     * @param map
     * @throws java.lang.Exception
     */
    public void addDataToChart(int tabIndex, HashMap map) throws Exception
    {
        System.err.println("In addDataToChart");

        Component comp;
        comp = scsOutputTabbedPane.getComponentAt(tabIndex);

        if (comp instanceof JScrollPane)
        {
            JScrollPane outputScrollPane = (JScrollPane)scsOutputTabbedPane.getComponentAt(tabIndex);
            ChartPanel panel = (ChartPanel)outputScrollPane.getViewport().getView();
            XYSeriesCollection series = (XYSeriesCollection)panel.getChart().getXYPlot().getDataset();

            // The first batch for a tab creates the series; later batches are appended to series 0
            // by that tab's processor.
            if (series.getSeries() == null || series.getSeries().size() < 1)
            {
                series.addSeries(getScsChartProcessorList().get(tabIndex).createDataset(map));
            }
            else
            {
                /**
                 * Update real time chart
                 */
                getScsChartProcessorList().get(tabIndex).addToDataSeries(series.getSeries(0), map);
            }
        }
    }

    /**
     * This method parses the xml response and populates the HashMap with values.
     *
     * @param element
     * @return HashMap
     * @throws java.lang.Exception
     */
    public static HashMap parseData(Element element) throws Exception
    {
        System.err.println("IN parseData");

        HashMap map = new HashMap();

        // Result items are the children of the second child of the element's first child. Each
        // item's first child is either a valueComponents element or an element carrying an id
        // attribute.
        NodeList nodeList = element.getChildNodes().item(0).getChildNodes().item(1).getChildNodes();
        Node node = null;

        NodeList resultList = null;
        String textContent = null;

        System.out.println("received " + XMLUtils.ElementToString(element));

        System.err.println("Nodelist length "  + nodeList.getLength());

        for (int i = 0; i < nodeList.getLength(); i++)
        {
            // Items in the valueComponents form keep this key, so a later such item replaces an
            // earlier one in the map.
            String id = "nictor";
            node = nodeList.item(i);
            node = node.getChildNodes().item(0);
            System.err.println(" NODE NAME : " + node.getNodeName());
            int[] dataList;

            if(node.getNodeName().equalsIgnoreCase("valueComponents"))
            {
                resultList = node.getChildNodes();
                // Each array has 10 slots; slots not filled by a reading stay 0.
                dataList = new int[10];

                for (int j = 0; j < resultList.getLength(); j++)
                {
                    System.err.println("length " + resultList.getLength() + " resultList " + resultList.item(j).getTextContent());
                    dataList[j] = Integer.parseInt(resultList.item(j).getTextContent());
                }
            } else
            {
                id = node.getAttributes().getNamedItem("id").getTextContent();
                // The readings sit four levels down: the second child, then the first child three
                // times.
                resultList = node.getChildNodes().item(1).getChildNodes().item(0).getChildNodes().item(0).getChildNodes();
                dataList = new int[10];

                for (int j = 0; j < resultList.getLength(); j++)
                {
                    textContent = resultList.item(j).getTextContent();

                	// the reading follows the last part before "_"
                	String reading = textContent.substring(textContent.indexOf("_") + 1, textContent.length());

                    // A reading of "unknown" is only logged, and its slot stays 0.
                    if ( reading.equalsIgnoreCase("unknown"))
                    {
                        System.err.println("SCS: Error connecting to sensor Network");
                    }
                    else
                    {
                        // The reading is the text after the first "_", so "node3_512" gives 512.
                        // Without any "_" the whole text is parsed.
                        dataList[j] = Integer.parseInt(textContent.substring(textContent.indexOf("_") + 1, textContent.length()));
                        System.err.println("datalist [" + j + "]" + dataList[j]);
                    }
                }
            }
            // Keys are ids, so items sharing an id overwrite earlier ones and only the last one's
            // readings are kept.
            map.put(id, dataList);
        }
        return  map;

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        // The frame is built on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                JFrame jFrame;
                jFrame = new SCSLocatorForm();
                jFrame.setVisible(true);
            }
        } );
    }

    /**
     * This method returns list containing chart processors for corresponding tab.
     *
     * @return List
     */
    public List<SCSChartProcessor> getScsChartProcessorList()
    {
        if (scsChartProcessorList == null)
        {
           // Seeded with one processor for the tab created in initComponents; stateChanged adds
           // and removes the rest.
           scsChartProcessorList = new ArrayList<SCSChartProcessor>();
            /**
             * Add first only, others will be added dynamically.
            */
           scsChartProcessorList.add(new SCSChartProcessor());
        }

        return scsChartProcessorList;
    }

    /**
     * This method sets the list containing chart processors for corresponding tab.
     *
     * @param scsChartProcessorList
     */
    public void setScsChartProcessorList(List<SCSChartProcessor> scsChartProcessorList)
    {
        this.scsChartProcessorList = scsChartProcessorList;
    }

    /**
     * This method gets the SPS locator service object.
     *
     * @return SPSLocatorService Object
     */
    public SPSLocatorService getLocatorService()
    {
        if (locatorService == null)
        {
            locatorService =  new SPSLocatorService();
        }

        return locatorService;
    }

    /**
     * This method sets the SPS Locator service object.
     *
     * @param locatorService
     */
    public void setLocatorService(SPSLocatorService locatorService)
    {
        this.locatorService = locatorService;
    }

    /**
     * This method returns the list of raw data values for corresponding tab.
     *
     * @return List Object
     */
    public List<HashMap> getRawDataMap()
    {

        if (rawDataMap == null)
        {
            rawDataMap = new ArrayList<HashMap>();
        }

        return rawDataMap;
    }

    /**
     * This method keeps the latest raw data values of a tab at the tab's index.
     *
     * @param tabIndex
     * @param map
     */
    public synchronized void setRawData(int tabIndex, HashMap map)
    {
        while (getRawDataMap().size() <= tabIndex)
        {
            getRawDataMap().add(null);
        }
        getRawDataMap().set(tabIndex, map);
    }

    /**
     * This method sets the list of raw data values for corresponding tab.
     *
     * @param rawDataMap
     */
    public void setRawDataMap(List<HashMap> rawDataMap)
    {
        this.rawDataMap = rawDataMap;
    }
}
