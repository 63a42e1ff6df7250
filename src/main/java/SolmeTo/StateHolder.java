package SolmeTo;

class StateHolder {
  public vqa state = null;
  public cc context = null;
  public dxa source = null;
  public nsa target = null;
  public msa handler = null;
  public zwa processor = null;
  public be options = null;
  public byte[] bytes = uba.br;
}
