package jpel.util.dataholder;

import jpel.util.Debugger;

/**
 * Creates the data holder factory by reflection.
 */
public class DataHolderBuilder {

  private static final String JVM_PARAMETER = "dataHolderFactory";

  public static DataHolderFactory getDataHolderFactory() throws ClassNotFoundException, IllegalAccessException, InstantiationException {
    // The "dataHolderFactory" system property overrides the default class. The class needs an
    // accessible no-argument constructor.
    DataHolderFactory factory = (DataHolderFactory) Class.forName(System.getProperty(JVM_PARAMETER
                                           , "jpel.util.dataholder.DataHolderFactoryImpl")).newInstance();

    Debugger.println("DataHolderBuilder", "factory", "Class>" + factory.getClass().getName());

    return factory;
  }
}
