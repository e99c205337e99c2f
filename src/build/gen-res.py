#!/usr/bin/env python3
"""Writes the Android resources that the code's R uses name and src/main/res lacks, and the manifest entries the code needs.
Additive and idempotent: an existing resource name or file is never overwritten, so it can be re-run after new code lands.
Reads src/main/java and stubs/src/main/java (Java and Kotlin); all R classes come from the one res/ (aapt --extra-packages).
Library resources (target/aar/*/res, after `mvn -o generate-sources`) and classes (target/classes, android-all) are consulted
when present. Usage: python3 src/build/gen-res.py [--no-manifest] [--redo layout,menu,...]
--redo first deletes the named res/ folders (only for folders nobody edited by hand), e.g. layouts after base classes landed."""
import glob, hashlib, os, re, struct, sys, zipfile, zlib
from collections import defaultdict

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
RES = os.path.join(ROOT, 'src/main/res')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
if '--redo' in sys.argv:
    import shutil
    for d in sys.argv[sys.argv.index('--redo') + 1].split(','): shutil.rmtree(os.path.join(RES, d), ignore_errors=True)
SRC_DIRS = [os.path.join(ROOT, d) for d in ('src/main/java', 'stubs/src/main/java')]
SKIP = {'com/jallalor/lib/datatransferplugin/R.java'}
A = 'xmlns:android="http://schemas.android.com/apk/res/android"'
log = lambda *a: print(*a, file=sys.stderr)


# ---------- sources ----------
def strip(text):
    """Returns (nc, code): comments blanked; comments and string/char contents blanked. Same length as text."""
    nc, code, i, n = list(text), list(text), 0, len(text)
    while i < n:
        c = text[i]
        if text.startswith('//', i):
            j = text.find('\n', i)
            j = n if j < 0 else j
            for k in range(i, j): nc[k] = code[k] = ' '
            i = j
        elif text.startswith('/*', i):
            j = text.find('*/', i + 2)
            j = n if j < 0 else j + 2
            for k in range(i, j):
                if text[k] != '\n': nc[k] = code[k] = ' '
            i = j
        elif text.startswith('"""', i):
            j = text.find('"""', i + 3)
            j = n if j < 0 else j
            for k in range(i + 3, j): code[k] = ' ' if text[k] != '\n' else '\n'
            i = j + 3
        elif c in '"\'':
            j = i + 1
            while j < n and text[j] != c and text[j] != '\n':
                j += 2 if text[j] == '\\' else 1
            for k in range(i + 1, min(j, n)): code[k] = ' '
            i = j + 1
        else:
            i += 1
    return ''.join(nc), ''.join(code)


class Src:
    def __init__(self, path, rel):
        self.path, self.rel, self.kt = path, rel, path.endswith('.kt')
        self.text = open(path, encoding='utf-8', errors='replace').read()
        self.nc, self.code = strip(self.text)
        m = re.search(r'^\s*package\s+([\w.]+)', self.code, re.M)
        self.pkg = m.group(1) if m else ''
        self.imports, self.wild = {}, []
        for m in re.finditer(r'^\s*import\s+(static\s+)?([\w.]+)(\.\*)?(?:\s+as\s+(\w+))?', self.code, re.M):
            if m.group(3): self.wild.append(m.group(2))
            elif not m.group(1): self.imports[m.group(4) or m.group(2).rsplit('.', 1)[-1]] = m.group(2)
        self.blocks, st = [], []
        for i, ch in enumerate(self.code):
            if ch == '{': st.append(i)
            elif ch == '}' and st: self.blocks.append((st.pop(), i))
        self.blocks.sort()
        self.classes = []

    def enclosing(self, p):
        """Blocks containing p, innermost first."""
        return sorted([b for b in self.blocks if b[0] < p < b[1]], key=lambda b: b[1] - b[0])

    def block_at(self, open_pos):
        for b in self.blocks:
            if b[0] == open_pos: return b
        return (open_pos, len(self.code))


SRCS = []
for d in SRC_DIRS:
    for dp, _, fs in os.walk(d):
        for f in sorted(fs):
            if f.endswith(('.java', '.kt')):
                p = os.path.join(dp, f)
                rel = os.path.relpath(p, d)
                if rel not in SKIP: SRCS.append(Src(p, rel))


# ---------- classes: source, library, framework ----------
class Cls:
    def __init__(self, fqn, binary, src, kind, abstract, sup, extent):
        self.fqn, self.binary, self.src, self.kind, self.abstract = fqn, binary, src, kind, abstract
        self.sup_raw, self.extent, self.sup = sup, extent, None


CLASSES = {}  # fqn (dots) -> Cls
DECL = re.compile(r'\b((?:(?:abstract|static|final|public|private|protected|open|sealed|data|inner|internal|enum|annotation)\s+)*)'
                  r'(class|interface|object|@interface)\s+(\w+)')
for s in SRCS:
    for m in DECL.finditer(s.code):
        mods, kind, name = m.group(1), m.group(2), m.group(3)
        if kind == 'object' and s.code[m.start() - 10:m.start()].rstrip().endswith('companion'): continue
        ob = s.code.find('{', m.end())
        semi = s.code.find(';', m.end())
        head = s.code[m.end(): ob if ob >= 0 else len(s.code)]
        extent = s.block_at(ob) if ob >= 0 and (semi < 0 or semi > ob or s.kt) else (m.start(), m.end())
        if s.kt:
            sup = None
            hm = re.match(r'\s*(?:<[^{]*?>)?\s*(?:(?:private|internal|public|protected)?\s*(?:@\w+\s*)*constructor)?\s*(\([^{]*?\))?\s*:\s*([^{]*)', head, re.S)
            if hm:
                parts = [x.strip() for x in re.split(r',(?![^<(]*[>)])', hm.group(2))]
                call = [x for x in parts if '(' in x]
                sup = (call or parts or [None])[0]
                if sup: sup = re.sub(r'[(<].*', '', sup, flags=re.S).strip()
        else:
            h, depth = head.lstrip(), 0
            if h.startswith('<'):
                for k, ch in enumerate(h):
                    depth += {'<': 1, '>': -1}.get(ch, 0)
                    if depth == 0: h = h[k + 1:]; break
            hm = re.match(r'\s*extends\s+([\w.]+)', h) if kind == 'class' else None
            sup = hm.group(1) if hm else None
        outers = [c for c in s.classes if c.extent[0] < m.start() < c.extent[1]]
        if outers:
            o = max(outers, key=lambda c: c.extent[0])
            fqn, binary = o.fqn + '.' + name, o.binary + '$' + name
        else:
            fqn = (s.pkg + '.' if s.pkg else '') + name
            binary = fqn
        c = Cls(fqn, binary, s, kind, 'abstract' in mods or kind != 'class' and kind != 'object', sup, extent)
        c.nested_inner = bool(outers) and (('static' not in mods) if not s.kt else ('inner' in mods))
        if 'enum' in mods: c.kind = 'enum'
        s.classes.append(c)
        CLASSES.setdefault(fqn, c)

LIBDIRS = [os.path.join(ROOT, 'target/classes')]
JARS = [zipfile.ZipFile(p) for p in glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar'))[:1]]
_lib = {}


def parse_classfile(data):
    n = struct.unpack('>H', data[8:10])[0]
    cp, i, k = [None] * n, 10, 1
    while k < n:
        t = data[i]
        if t == 1:
            l = struct.unpack('>H', data[i + 1:i + 3])[0]; cp[k] = data[i + 3:i + 3 + l].decode('utf-8', 'replace'); i += 3 + l
        elif t == 7: cp[k] = struct.unpack('>H', data[i + 1:i + 3])[0]; i += 3
        elif t in (3, 4, 9, 10, 11, 12, 17, 18): i += 5
        elif t in (5, 6): i += 9; k += 1
        elif t in (8, 16, 19, 20): i += 3
        elif t == 15: i += 4
        else: raise ValueError(t)
        k += 1
    flags, _, sup = struct.unpack('>HHH', data[i:i + 6])
    return flags, (cp[cp[sup]].replace('/', '.').replace('$', '.') if sup else None)


def lib_class(fqn):
    """(is_interface_or_abstract, super fqn) of a compiled class, or None."""
    if fqn in _lib: return _lib[fqn]
    parts, res = fqn.split('.'), None
    for cut in range(len(parts) - 1, 0, -1):
        path = '/'.join(parts[:cut]) + '/' + '$'.join(parts[cut:]) + '.class'
        data = None
        for d in LIBDIRS:
            if os.path.exists(os.path.join(d, path)): data = open(os.path.join(d, path), 'rb').read()
        for j in JARS:
            if data is None:
                try: data = j.read(path)
                except KeyError: pass
        if data:
            flags, sup = parse_classfile(data)
            res = (bool(flags & 0x600), sup)
            break
    _lib[fqn] = res
    return res


def known(fqn):
    return fqn in CLASSES or lib_class(fqn) is not None


JAVA_LANG = {'Object', 'Thread', 'Runnable', 'String', 'Exception', 'RuntimeException', 'Enum', 'Number', 'Integer', 'Long',
             'Throwable', 'Error', 'Iterable', 'Comparable', 'CharSequence', 'Cloneable', 'Boolean', 'Double', 'Float'}


def resolve(s, name, ctx=None):
    """Fully qualified name of a type named in file s, or None."""
    if not name: return None
    name = re.sub(r'<.*', '', name).strip().rstrip('?')
    first, _, rest = name.partition('.')
    if rest and not first[:1].isupper():
        return name
    for c in s.classes:
        if c.fqn.endswith('.' + first) or c.fqn == first:
            return c.fqn + ('.' + rest if rest else '')
    if first in s.imports:
        return s.imports[first] + ('.' + rest if rest else '')
    if first in JAVA_LANG: return 'java.lang.' + name
    cands = [s.pkg + '.' + first] + [w + '.' + first for w in s.wild] + \
            ['android.widget.' + first, 'android.view.' + first, 'android.webkit.' + first, 'java.lang.' + first]
    for c in cands:
        if known(c): return c + ('.' + rest if rest else '')
    return s.pkg + '.' + name if name[:1].isupper() and len(name) > 1 and ctx != 'strict' else None


for c in CLASSES.values():
    c.sup = resolve(c.src, c.sup_raw) if c.sup_raw else None


def info(fqn):
    """(abstract_or_interface, super) from source or library; None when unknown."""
    c = CLASSES.get(fqn)
    if c: return (c.abstract, c.sup or ('java.lang.Object' if c.kind == 'class' else None))
    return lib_class(fqn)


def chain(fqn):
    out, seen = [], set()
    while fqn and fqn not in seen:
        seen.add(fqn); out.append(fqn)
        i = info(fqn)
        fqn = i[1] if i else None
    return out


def is_sub(a, b):
    return b in chain(a)


CONCRETE = {'android.view.ViewGroup': 'android.widget.FrameLayout', 'android.widget.AbsListView': 'android.widget.ListView',
            'android.widget.AdapterView': 'android.widget.ListView', 'android.widget.CompoundButton': 'android.widget.CheckBox',
            'android.widget.AbsSeekBar': 'android.widget.SeekBar', 'android.widget.AbsSpinner': 'android.widget.Spinner',
            'android.widget.Checkable': 'android.widget.CheckBox', 'android.widget.AbsoluteLayout': 'android.widget.FrameLayout',
            'com.scwang.smartrefresh.layout.api.RefreshLayout': 'com.scwang.smartrefresh.layout.SmartRefreshLayout'}


def concrete(fqn):
    """Nearest concrete view class of fqn (fqn itself when unknown)."""
    f = fqn
    while f:
        if f in CONCRETE: return CONCRETE[f]
        i = info(f)
        if i is None: return f
        if not i[0]: return f
        f = i[1]
    return 'android.view.View'


def is_view(fqn):
    ch = chain(fqn)
    if any(c in CLASSES and not CLASSES[c].sup_raw and CLASSES[c].kind == 'class' for c in ch): return True  # skeleton to be filled in
    return 'android.view.View' in ch or info(ch[-1]) is None and not ch[-1].startswith('java.')


def is_group(fqn):
    ch = chain(fqn)
    if 'android.view.ViewGroup' in ch: return True
    return info(ch[-1]) is None and re.search(r'(Layout|Group|Pager|Banner|View)$', fqn.rsplit('.', 1)[-1]) is not None and \
        not fqn.endswith(('TextView', 'ImageView'))


SINGLE_CHILD = ('android.widget.ScrollView', 'android.widget.HorizontalScrollView', 'androidx.core.widget.NestedScrollView',
                'androidx.swiperefreshlayout.widget.SwipeRefreshLayout')


def single_child(fqn):
    return any(is_sub(fqn, x) for x in SINGLE_CHILD) or re.search(r'Refresh\w*Layout$', fqn) is not None


def xml_tag(fqn):
    if fqn.startswith(('android.widget.', 'android.webkit.')) and fqn.count('.') == 2: return fqn.rsplit('.', 1)[1]
    if fqn in ('android.view.View', 'android.view.ViewStub', 'android.view.SurfaceView', 'android.view.TextureView'):
        return fqn.rsplit('.', 1)[1]
    return fqn


# ---------- existing resources (own res/ and libraries) ----------
def res_names(resdirs):
    names = defaultdict(set)
    for rd in resdirs:
        for d in glob.glob(os.path.join(rd, '*')):
            t = os.path.basename(d).split('-')[0]
            for f in glob.glob(os.path.join(d, '*')):
                base = os.path.basename(f).split('.')[0]
                if t == 'values':
                    try: x = open(f, encoding='utf-8', errors='replace').read()
                    except IsADirectoryError: continue
                    for m in re.finditer(r'<(\w[\w-]*)\s([^>]*)>', x):
                        tag, nm, ty = m.group(1), re.search(r'\bname="([^"]+)"', m.group(2)), re.search(r'\btype="(\w+)"', m.group(2))
                        if not nm: continue
                        nm, ty = nm.group(1), ty and ty.group(1)
                        if tag == 'item' and ty: tt = ty
                        elif tag in ('string', 'color', 'dimen', 'style', 'bool', 'integer', 'attr', 'declare-styleable', 'plurals', 'drawable', 'fraction'):
                            tt = {'declare-styleable': 'styleable'}.get(tag, tag)
                        elif tag in ('string-array', 'integer-array', 'array'): tt = 'array'
                        elif tag == 'public': continue
                        else: continue
                        names[tt].add(nm.replace('.', '_'))
                    for m in re.finditer(r'<attr\s+name="([^"]+)"', x): names['attr'].add(m.group(1))
                else:
                    names[t].add(base)
                    if t == 'layout' or t == 'menu':
                        try: x = open(f, encoding='utf-8', errors='replace').read()
                        except Exception: x = ''
                        for m in re.finditer(r'@\+id/(\w+)', x): names['id'].add(m.group(1))
    return names


OWN = res_names([RES])
LIB = res_names(glob.glob(os.path.join(ROOT, 'target/aar/*/res')))
HAVE = lambda t, n: n in OWN[t] or n in LIB[t]


# ---------- R uses ----------
RREF = re.compile(r'(?<![\w$])((?:[a-z]\w*\.)*)R\.(\w+)\.(\w+)')
ID = r'(?:(?:[a-z]\w*\.)*)R\.id\.(\w+)'
TYPE = r'([A-Z][\w]*(?:\.[A-Z]\w*)*|(?:[a-z]\w*\.)+[A-Z]\w*(?:\.[A-Z]\w*)*)'
USES = defaultdict(set)  # type -> names
REFS = []  # (src, pos, type, name)
for s in SRCS:
    for m in RREF.finditer(s.code):
        if m.group(1) == 'android.': continue
        t, n = m.group(2), m.group(3)
        USES[t].add(n)
        REFS.append((s, m.start(), t, n))

def call_args(code, open_paren):
    """Top-level argument count of the call whose '(' is at open_paren, and the index of its ')'."""
    depth, n, i, empty = 0, 1, open_paren, True
    while i < len(code):
        ch = code[i]
        if ch in '([{': depth += 1
        elif ch in ')]}':
            depth -= 1
            if depth == 0: return (n if not empty else 0), i
        elif ch == ',' and depth == 1: n += 1
        elif not ch.isspace() and depth >= 1 and i != open_paren: empty = False
        i += 1
    return n, i


def enclosing_call(code, p):
    depth, i = 0, p - 1
    while i >= 0:
        ch = code[i]
        if ch in ')]}': depth += 1
        elif ch in '([{':
            if depth == 0:
                if ch != '(': return None
                m = re.search(r'([\w]+)\s*$', code[max(0, i - 60):i])
                return (m.group(1) if m else '', i)
            depth -= 1
        elif ch == ';' and depth == 0: return None
        i -= 1
    return None


# ---------- view types per id occurrence ----------
CHAIN = r'(?:\w+(?:\([^()]*\))?\s*\.\s*)*'
PATTERNS = [
    (r'\(\s*' + TYPE + r'\s*\)\s*\(?\s*' + CHAIN + r'(?:findViewById|getView|findRequiredView|findOptionalView)\s*\(\s*' + ID, 1, 2),
    (r'(?:findViewById|getView)\s*<\s*' + TYPE + r'\s*>\s*\(\s*' + ID, 1, 2),
    (r'(?:findViewById|getView)\s*\(\s*' + ID + r'\s*\)\s*as\??\s+' + TYPE, 2, 1),
    (r'@BindView\s*\(\s*' + ID + r'\s*\)\s*(?:@[\w.]+\s*)*(?:(?:public|private|protected|final|static|transient|volatile|internal)\s+)*'
     r'(?:(?:lateinit\s+)?(?:var|val)\s+\w+\s*:\s*)?' + TYPE, 2, 1),
    (r'Utils\.(?:findRequiredViewAsType|castView|findOptionalViewAsType)\s*\(\s*\w+\s*,\s*' + ID + r'\s*,\s*"[^"]*"\s*,\s*' + TYPE + r'\.class', 2, 1),
]
FIXED = [(r'\.(?:setText|setTextColor|setTextColorRes|setHint)\s*\(\s*' + ID, 'android.widget.TextView'),
         (r'\.(?:setImageResource|setImageBitmap|setImageDrawable|getImageView)\s*\(\s*' + ID, 'android.widget.ImageView'),
         (r'\.getTextView\s*\(\s*' + ID, 'android.widget.TextView'),
         (r'\.(?:replace|add)\s*\(\s*' + ID + r'\s*,', 'android.widget.FrameLayout'),
         (r'\bcheck\s*\(\s*' + ID + r'\s*\)', 'android.widget.RadioButton')]
DECLS = re.compile(r'\b' + TYPE + r'(?:<[^;=(){}]*>)?\s+(\w+)\s*(?=[;=,)])')
KDECLS = re.compile(r'\b(?:val|var)\s+(\w+)\s*:\s*' + TYPE)
ASSIGN = re.compile(r'(\w+)\s*=\s*\(?\s*' + CHAIN + r'(?:findViewById|getView|findView|get[A-Z]\w*View)\s*\(\s*' + ID + r'\s*\)')
MENU_METHODS = re.compile(r'\b(?:boolean|fun)\s+(onOptionsItemSelected|onMenuItemClick|onNavigationItemSelected|onContextItemSelected)\s*\(')

hints = {}  # (src rel, pos of R) -> fqn
RADIO_GROUP = {}  # radio button id -> id of the RadioGroup whose listener or check() names it
menu_pos = set()  # (src rel, pos) of ids compared in menu handlers
menu_ids_by_src = defaultdict(list)
for s in SRCS:
    if 'R.id.' not in s.code: continue
    idpos = {}
    for m in re.finditer(ID, s.code): idpos[m.start(1)] = m.start()
    def put(mstart, typename, prefer=True):
        f = resolve(s, typename)
        f = CONCRETE.get(f, f)
        if f and is_view(f):
            key = (s.rel, idpos.get(mstart))
            if prefer or key not in hints: hints[key] = f
    for pat, ti, ii in PATTERNS:
        for m in re.finditer(pat, s.code): put(m.start(ii), m.group(ti))
    for pat, f in FIXED:
        for m in re.finditer(pat, s.code):
            hints.setdefault((s.rel, idpos.get(m.start(1))), f)
    var, decl = {}, defaultdict(list)
    for m in DECLS.finditer(s.code): decl[m.group(2)].append(m.group(1))
    for m in KDECLS.finditer(s.code): decl[m.group(1)].append(m.group(2))
    for v, ts in decl.items():  # the first declared type of that name that is a view
        var[v] = next((t for t in ts if resolve(s, t) and is_view(resolve(s, t))), ts[0])
    for m in ASSIGN.finditer(s.code):
        if m.group(1) in var: put(m.start(2), var[m.group(1)], prefer=False)
    for m in re.finditer(r'\bonCheckedChanged\s*\(\s*(?:final\s+)?RadioGroup[^{]*\{', s.code):
        b = s.block_at(m.end() - 1)
        for k in re.finditer(r'case\s+' + ID, s.code[b[0]:b[1]]):
            hints.setdefault((s.rel, idpos.get(b[0] + k.start(1))), 'android.widget.RadioButton')
    var_id = {}
    for m in re.finditer(r'@BindView\s*\(\s*' + ID + r'\s*\)\s*(?:[\w.<>@?]+\s+)*?(\w+)\s*[;:]', s.code): var_id[m.group(2)] = m.group(1)
    for m in ASSIGN.finditer(s.code): var_id[m.group(1)] = m.group(2)
    for m in re.finditer(r'(?:target\.)?(\w+)\s*=\s*Utils\.\w+\s*\(\s*\w+\s*,\s*' + ID, s.code): var_id[m.group(1)] = m.group(2)
    for m in re.finditer(r'\b(\w+)\s*\.\s*(setOnCheckedChangeListener|check)\s*[({]', s.code):
        g = var_id.get(m.group(1))
        if not g or not is_sub(resolve(s, var.get(m.group(1), 'View')) or '', 'android.widget.RadioGroup'): continue
        op = m.end() - 1
        end = call_args(s.code, op)[1] if s.code[op] == '(' else s.block_at(op)[1]
        for k in re.finditer(ID, s.code[op:end]):
            if k.group(1) != g:
                RADIO_GROUP.setdefault(k.group(1), g)
                hints.setdefault((s.rel, idpos.get(op + k.start(1))), 'android.widget.RadioButton')
    for m in MENU_METHODS.finditer(s.code):
        ob = s.code.find('{', m.end())
        if ob < 0 or ';' in s.code[m.end():ob]: continue
        b = s.block_at(ob)
        for k in re.finditer(ID, s.code[b[0]:b[1]]):
            menu_pos.add((s.rel, b[0] + k.start()))
            menu_ids_by_src[s.rel].append(k.group(1))
    for k in re.finditer(r'findItem\s*\(\s*' + ID, s.code):
        menu_ids_by_src[s.rel].append(k.group(1))
        menu_pos.add((s.rel, idpos.get(k.start(1))))

# ---------- which layouts an id occurrence belongs to ----------
layout_refs = defaultdict(list)  # src rel -> [(pos, name)]
for s, p, t, n in REFS:
    if t == 'layout': layout_refs[s.rel].append((p, n))
BY_REL = {s.rel: s for s in SRCS}
children = defaultdict(set)
for c in CLASSES.values():
    if c.sup: children[c.sup].add(c.fqn)


def class_at(s, p):
    cs = [c for c in s.classes if c.extent[0] <= p <= c.extent[1]]
    return max(cs, key=lambda c: c.extent[0]) if cs else None


def class_layouts(c, seen=None):
    s = c.src
    own = {n for p, n in layout_refs[s.rel] if c.extent[0] <= p <= c.extent[1]}
    return own


def descendant_layouts(fqn, seen):
    out = set()
    for ch in children.get(fqn, ()):
        if ch in seen: continue
        seen.add(ch)
        c = CLASSES[ch]
        out |= class_layouts(c) or descendant_layouts(ch, seen)
    return out


NEW_SITES = defaultdict(list)  # simple class name -> [(src, pos of '(')] of constructor calls
for s in SRCS:
    pat = r'(?<![\w.])(?:new\s+)?([A-Z]\w*)\s*(?:<[^<>()]*>)?\s*\(' if s.kt else r'\bnew\s+([A-Z]\w*)\s*(?:<[^<>()]*>)?\s*\('
    for m in re.finditer(pat, s.code): NEW_SITES[m.group(1)].append((s, m.end() - 1))


def site_layouts(c):
    """Layouts named in the calls that construct c, else those of the code around the call (the view is handed in)."""
    out = set()
    for s, op in NEW_SITES.get(c.fqn.rsplit('.', 1)[-1], ()):
        if s is c.src and c.extent[0] <= op <= c.extent[1] or resolve(s, c.fqn.rsplit('.', 1)[-1]) != c.fqn: continue
        got = set(re.findall(r'R\.layout\.(\w+)', s.code[op:call_args(s.code, op)[1]]))
        out |= got or layouts_for(s, op, False)
    return out


def layouts_for(s, p, sites=True):
    refs = layout_refs[s.rel]
    for b in s.enclosing(p):
        got = {n for q, n in refs if b[0] < q < b[1]}
        if got: return got
    got = {n for q, n in refs}
    if got: return got
    c = class_at(s, p)
    if not c: return set()
    return descendant_layouts(c.fqn, set()) or (site_layouts(c) if sites else set())


VB = {}  # ViewBinding rel -> target class
for s in SRCS:
    m = re.search(r'class\s+(\w+)_ViewBinding\b', s.code)
    if m:
        tgt = resolve(s, m.group(1))
        if tgt in CLASSES: VB[s.rel] = CLASSES[tgt]

layout_ids = defaultdict(lambda: defaultdict(set))  # layout -> id -> {types}
placed_ids = set()
for s, p, t, n in REFS:
    if t != 'id' or (s.rel, p) in menu_pos: continue
    if s.rel in VB:
        c = VB[s.rel]
        lays = class_layouts(c) or descendant_layouts(c.fqn, set()) or site_layouts(c)
    else:
        lays = layouts_for(s, p)
    h = hints.get((s.rel, p))
    for L in lays:
        layout_ids[L][n].add(h)

root_types = {}
for s in SRCS:
    for m in re.finditer(r'\(\s*' + TYPE + r'\s*\)\s*' + CHAIN + r'inflate\s*\(\s*(?:[\w.]+(?:\(\))?\s*,\s*)?(?:[a-z]\w*\.)*R\.layout\.(\w+)', s.code):
        f = resolve(s, m.group(1))
        if f and is_view(f) and f != 'android.view.View': root_types.setdefault(m.group(2), f)
    for m in re.finditer(r'inflate\s*\([^;\n]*?R\.layout\.(\w+)[^;\n]*?\)\s*as\??\s+' + TYPE, s.code):
        f = resolve(s, m.group(2))
        if f and is_view(f) and f != 'android.view.View': root_types.setdefault(m.group(1), f)


def pick(types, where=''):
    ts = sorted({concrete(t) for t in types if t})
    if not ts: return 'android.view.View'
    for t in ts:
        if all(is_sub(t, o) for o in ts): return t
    unk = [t for t in ts if info(chain(t)[-1]) is None]  # not written yet: taken to extend the known types
    if unk: return sorted(unk, key=lambda t: (not t.startswith('com.jallalor.'), t))[0]
    best = max(ts, key=lambda t: len(chain(t)))
    log('warn: incompatible view types', where, ts, '->', best)
    return best


# ---------- writers ----------
written = defaultdict(int)


def write(rel, content, kind):
    path = os.path.join(RES, rel)
    if os.path.exists(path): return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f: f.write(content)
    written[kind] += 1


def png(rgb, size=8):
    raw = b''.join(b'\x00' + bytes(rgb) * size for _ in range(size))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')


def hsh(name): return int(hashlib.md5(name.encode()).hexdigest(), 16)


def hsl(h, s, l):
    import colorsys
    r, g, b = colorsys.hls_to_rgb(h, l, s)
    return (int(r * 255), int(g * 255), int(b * 255))


NAMED = [('transparent', None), ('white', (255, 255, 255)), ('black', (0, 0, 0)), ('red', (229, 57, 53)), ('grey', (158, 158, 158)),
         ('gray', (158, 158, 158)), ('blue', (30, 136, 229)), ('green', (67, 160, 71)), ('orange', (251, 140, 0)),
         ('yellow', (253, 216, 53)), ('main', (33, 150, 243)), ('theme', (33, 150, 243))]


def color_of(name):
    m = re.search(r'(?:^|_)([0-9A-Fa-f]{6})(?:_|$)', name) or re.search(r'_([0-9A-Fa-f]{3})$', name)
    if m and (re.search(r'[A-Fa-f]', m.group(1)) or re.search(r'color|text|bg|back', name)):  # the name spells the colour
        v = m.group(1).upper()
        return '#' + (v if len(v) == 6 else ''.join(c * 2 for c in v))
    low = name.lower()
    text = re.search(r'text|txt|font|title', low) is not None
    for k, v in NAMED:
        if k in low:
            if v is None: return '#00000000'
            if text and sum(v) > 500 and k != 'white': v = tuple(x // 3 for x in v)
            return '#%02X%02X%02X' % v
    h = hsh(name)
    bg = not text and re.search(r'bg|background|back_ground', low) is not None  # light, so dark text on it stays readable
    rgb = hsl((h % 360) / 360.0, 0.55, 0.25 if text else 0.92 if bg else 0.5)
    return '#%02X%02X%02X' % rgb


def words(name, drop=True):
    name = re.sub(r'([a-z])([A-Z])', r'\1_\2', name)
    ws = [w for w in name.split('_') if w]
    while drop and len(ws) > 1 and ws[0].lower() in ('btn', 'tv', 'txt', 'str', 'string', 'lbl', 'text', 's'): ws = ws[1:]
    return ws


def text_of(name, nargs, drop=True):
    t = ' '.join(words(name, drop)).lower()
    t = t[:1].upper() + t[1:] if t else name
    if nargs: t += ': ' + ' '.join('%%%d$s' % (i + 1) for i in range(nargs))
    return esc(t).replace("'", "\\'")


def esc(t): return t.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;')


def values_file(name, items, kind):
    items = [i for i in items if i]
    if not items: return
    path = os.path.join(RES, 'values', name)
    if os.path.exists(path):
        x = open(path, encoding='utf-8').read()
        idx = x.rfind('</resources>')
        x = x[:idx] + ''.join('    %s\n' % i for i in items) + x[idx:]
    else:
        x = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join('    %s\n' % i for i in items) + '</resources>\n'
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write(x)
    written[kind] += len(items)


def need(t):
    return sorted(n for n in USES[t] if not HAVE(t, n))


# ---------- strings (with format args) ----------
nargs = defaultdict(int)
for s, p, t, n in REFS:
    if t != 'string': continue
    c = enclosing_call(s.code, p)
    if not c: continue
    meth, op = c
    if meth in ('getString', 'getText'):
        k, close = call_args(s.code, op)
        nargs[n] = max(nargs[n], k - 1)
        if k == 1:
            rest = s.code[close + 1:close + 40]
            if re.match(r'\s*\)?\s*\.format\s*\(', rest):
                fo = s.code.find('(', close + 1 + rest.find('format'))
                nargs[n] = max(nargs[n], call_args(s.code, fo)[0])
            outer = enclosing_call(s.code, op - len(meth))
            if outer and outer[0] == 'format':
                k2, _ = call_args(s.code, outer[1])
                first = s.code[outer[1] + 1:op].strip()
                skip = 2 if re.match(r'^(Locale|\w*[lL]ocale)', first) else 1
                nargs[n] = max(nargs[n], k2 - skip)
    elif meth == 'format':
        k, _ = call_args(s.code, op)
        nargs[n] = max(nargs[n], k - 1)

texts, seen_text = [], set()
for n in need('string'):
    t = text_of(n, nargs[n])
    if t.lower() in seen_text: t = text_of(n, nargs[n], False)  # keeps texts distinct: code compares some of them
    seen_text.add(t.lower())
    texts.append('<string name="%s">%s</string>' % (n, t))
values_file('strings.xml', texts, 'string')

# ---------- colours ----------
SEL = re.compile(r'selector|_select|(?<!self)_check|_press(ed)?(_|$)|^sel_|_sel$|switch')
color_sel = [n for n in need('color') if SEL.search(n)]
for n in color_sel:
    on, off = '#%02X%02X%02X' % hsl((hsh(n) % 360) / 360.0, 0.75, 0.42), '#757575'
    write('color/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<selector %s>\n' % A +
          ''.join('    <item android:state_%s="true" android:color="%s"/>\n' % (st, on) for st in ('checked', 'selected', 'pressed')) +
          '    <item android:color="%s"/>\n</selector>\n' % off, 'color')
values_file('colors.xml', ['<color name="%s">%s</color>' % (n, color_of(n)) for n in need('color') if n not in color_sel], 'color')

# ---------- dimens ----------
def dimen_of(n):
    m = re.search(r'(\d+)$', n) or re.search(r'(\d+)', n)
    v = m.group(1) if m else '16'
    if re.match(r'^dp_0\d', n): v = '0.' + v[1:]
    unit = 'sp' if re.search(r'(^|_)sp(_|$)|text|font', n) and not re.search(r'icon|height|width', n) else 'dp'
    return v + unit


values_file('dimens.xml', ['<dimen name="%s">%s</dimen>' % (n, dimen_of(n)) for n in need('dimen')], 'dimen')

# ---------- arrays ----------
arr_kind = {}
for s, p, t, n in REFS:
    if t == 'array':
        c = enclosing_call(s.code, p)
        arr_kind.setdefault(n, 'integer-array' if c and c[0] == 'getIntArray' else 'string-array')
arr = []
for n in need('array'):
    k = arr_kind.get(n, 'string-array')
    items = ['%d' % (i + 1) for i in range(3)] if k == 'integer-array' else \
        ['%s %d' % (text_of(n, 0), i + 1) for i in range(3)]
    arr.append('<%s name="%s">%s</%s>' % (k, n, ''.join('<item>%s</item>' % i for i in items), k))
values_file('arrays.xml', arr, 'array')

# ---------- styles ----------
STY = os.path.join(RES, 'values/styles.xml')
if os.path.exists(STY):
    x = open(STY, encoding='utf-8').read()
    y = x.replace('<style name="AppTheme" parent="Theme.AppCompat.Light.DarkActionBar" />',
                  '<style name="AppTheme" parent="Theme.AppCompat.Light.NoActionBar" />')
    if y != x: open(STY, 'w', encoding='utf-8').write(y)


def style_of(n):
    low = n.lower()
    if 'anim' in low:
        return '<style name="%s"><item name="android:windowEnterAnimation">@android:anim/fade_in</item>' \
               '<item name="android:windowExitAnimation">@android:anim/fade_out</item></style>' % n
    if re.search(r'dialog|progress', low):
        return '<style name="%s" parent="Theme.AppCompat.Light.Dialog"><item name="windowNoTitle">true</item>' \
               '<item name="android:windowBackground">@android:color/transparent</item></style>' % n
    if 'theme' in low:
        return '<style name="%s" parent="Theme.AppCompat.Light.NoActionBar" />' % n
    return '<style name="%s"><item name="android:textColor">%s</item><item name="android:textSize">14sp</item></style>' % (n, color_of(n + '_text'))


values_file('styles.xml', [style_of(n) for n in need('style')], 'style')

# ---------- styleables ----------
FORMAT = {'getColor': 'color', 'getColorStateList': 'color', 'getDimension': 'dimension', 'getDimensionPixelSize': 'dimension',
          'getDimensionPixelOffset': 'dimension', 'getBoolean': 'boolean', 'getInt': 'integer', 'getInteger': 'integer',
          'getString': 'string', 'getText': 'string', 'getResourceId': 'reference', 'getDrawable': 'reference',
          'getFloat': 'float', 'getLayoutDimension': 'dimension', 'getFraction': 'fraction'}
# Styleables read by index: attrs in index order (aapt orders them by attr id, i.e. by name here).
POSITIONAL = {'SmartLayout': [('emptyLayout', 'reference'), ('errorLayout', 'reference'), ('loadingLayout', 'reference')],
              'PicAuthView': [('picAuthMessage', 'string'), ('picAuthTextColor', 'color'), ('picAuthTextSize', 'dimension')]}
sty = defaultdict(dict)
for s, p, t, n in REFS:
    if t != 'styleable': continue
    base = n
    for cand in sorted(USES['styleable'], key=len, reverse=True):
        if n.startswith(cand + '_'):
            base = cand
            break
    if base == n:
        sty[n]
        continue
    attr = n[len(base) + 1:]
    c = enclosing_call(s.code, p)
    fmt = FORMAT.get(c[0]) if c else None
    if fmt or attr not in sty[base]: sty[base][attr] = fmt or sty[base].get(attr)
items = []
declared = set()
for base in sorted(sty):
    if HAVE('styleable', base): continue
    attrs = POSITIONAL.get(base) or sorted(sty[base].items())
    body = ''
    for a, f in attrs:
        if a in LIB['attr'] or a in OWN['attr'] or a in declared or not f: body += '<attr name="%s"/>' % a
        else: body += '<attr name="%s" format="%s"/>' % (a, f)
        declared.add(a)
    items.append('<declare-styleable name="%s">%s</declare-styleable>' % (base, body))
values_file('attrs.xml', items, 'styleable')

# ---------- drawables ----------
for n in need('drawable'):
    h = hsh(n)
    if SEL.search(n):
        on, off = hsl((h % 360) / 360.0, 0.7, 0.45), hsl((h % 360) / 360.0, 0.25, 0.88)
        item = lambda st, rgb: '    <item%s><shape><solid android:color="#%02X%02X%02X"/></shape></item>\n' % ((st,) + rgb)
        write('drawable/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<selector %s>\n' % A +
              ''.join(item(' android:state_%s="true"' % st, on) for st in ('checked', 'selected', 'pressed')) +
              item('', off) + '</selector>\n', 'drawable')
    else:
        path = os.path.join(RES, 'drawable', n + '.png')
        if not os.path.exists(path) and not glob.glob(os.path.join(RES, 'drawable', n + '.*')):
            os.makedirs(os.path.dirname(path), exist_ok=True)
            open(path, 'wb').write(png(hsl((h % 360) / 360.0, 0.5, 0.78)))
            written['drawable'] += 1
for n in need('mipmap'):
    path = os.path.join(RES, 'mipmap', n + '.png')
    if not glob.glob(os.path.join(RES, 'mipmap', n + '.*')):
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'wb').write(png(hsl((hsh(n) % 360) / 360.0, 0.5, 0.6)))
        written['mipmap'] += 1

# ---------- anim ----------
for n in need('anim'):
    if 'rotate' in n or 'progress' in n:
        body = '<rotate %s android:duration="1000" android:fromDegrees="0" android:toDegrees="360" android:pivotX="50%%" ' \
               'android:pivotY="50%%" android:repeatCount="infinite" android:interpolator="@android:anim/linear_interpolator"/>\n' % A
    elif re.search(r'left|right|top|bottom|up|down|slide', n):
        sign = '-' if re.search(r'in_left|out_left|in_top|out_top|up', n) else ''
        axis = 'Y' if re.search(r'top|bottom|up|down', n) else 'X'
        fr, to = (sign + '100%', '0') if '_in' in n or n.startswith('in') else ('0', sign + '100%')
        body = '<translate %s android:duration="300" android:from%sDelta="%s" android:to%sDelta="%s"/>\n' % (A, axis, fr, axis, to)
    else:
        fr, to = ('1.0', '0.0') if 'out' in n else ('0.0', '1.0')
        body = '<alpha %s android:duration="300" android:fromAlpha="%s" android:toAlpha="%s"/>\n' % (A, fr, to)
    write('anim/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n' + body, 'anim')

# ---------- menus ----------
menu_items = defaultdict(list)
for s, p, t, n in REFS:
    if t == 'menu':
        for i in menu_ids_by_src.get(s.rel, []):
            if i not in menu_items[n]: menu_items[n].append(i)
for n in need('menu'):
    body = ''.join('    <item android:id="@+id/%s" android:title="%s"/>\n' % (i, text_of(i, 0)) for i in menu_items[n])
    write('menu/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<menu %s>\n%s</menu>\n' % (A, body), 'menu')
    placed_ids.update(menu_items[n])

# ---------- layouts ----------
for L in need('layout'):
    ids = layout_ids.get(L, {})
    root = concrete(root_types.get(L, 'android.widget.LinearLayout'))
    views = [(i, pick(ts, (L, i))) for i, ts in sorted(ids.items())]
    # an untyped id whose name says it holds fragments or other views: a FrameLayout (a View still)
    views = [(i, 'android.widget.FrameLayout' if f == 'android.view.View' and re.search(r'(?i)container|frame|fragment|^fl_|^fl[A-Z]', i) else f)
             for i, f in views]
    lines = []
    groups = [v[0] for v in views if is_sub(v[1], 'android.widget.RadioGroup')]
    home = {}  # radio id -> group id in this layout
    for i, f in views:
        if is_sub(f, 'android.widget.RadioButton') and groups:
            g = RADIO_GROUP.get(i)
            if g not in groups:  # not named by a listener: the group whose name stem the button's name holds
                stem = lambda n: re.sub(r'^(radio_?group|radio|rg|rb)_?', '', n, flags=re.I).lower()
                near = [x for x in groups if stem(x) and stem(x) in stem(i)]
                g = max(near, key=len) if near else groups[0] if len(groups) == 1 else None
            if g: home[i] = g

    def el(i, f, ind, inner=''):
        attrs = 'android:id="@+id/%s" android:layout_width="wrap_content" android:layout_height="wrap_content"' % i
        if inner: return '%s<%s %s>\n%s%s</%s>\n' % (ind, xml_tag(f), attrs, inner, ind, xml_tag(f))
        return '%s<%s %s/>\n' % (ind, xml_tag(f), attrs)
    ind = '    '
    body = ''
    for i, f in views:
        if i in home: continue
        inner = ''.join(el(ri, rf, ind * 2) for ri, rf in views if home.get(ri) == i)
        body += el(i, f, ind, inner)
    rt = xml_tag(root)
    rattrs = '%s android:layout_width="match_parent" android:layout_height="match_parent"' % A
    if not is_group(root) or root.endswith(('AdapterView', 'ListView', 'GridView', 'Spinner', 'RecyclerView', 'ViewPager')):
        x = '<%s %s/>\n' % (rt, rattrs)
        body = ''
    elif root == 'android.widget.LinearLayout':
        x = '<LinearLayout %s android:orientation="vertical">\n%s</LinearLayout>\n' % (rattrs, body)
    elif single_child(root):
        inner = '    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">\n' + \
                ''.join('    ' + l + '\n' for l in body.splitlines()) + '    </LinearLayout>\n'
        x = '<%s %s>\n%s</%s>\n' % (rt, rattrs, inner if body else '', rt)
    else:
        extra = ' android:orientation="vertical"' if is_sub(root, 'android.widget.LinearLayout') else ''
        x = '<%s %s%s>\n%s</%s>\n' % (rt, rattrs, extra, body, rt)
    if body: placed_ids.update(ids)
    write('layout/%s.xml' % L, '<?xml version="1.0" encoding="utf-8"?>\n' + x, 'layout')

# ids placed in layouts already on disk count as placed
for f in glob.glob(os.path.join(RES, '*', '*.xml')):
    for m in re.finditer(r'@\+id/(\w+)', open(f, encoding='utf-8', errors='replace').read()): placed_ids.add(m.group(1))
values_file('ids.xml', ['<item type="id" name="%s"/>' % n for n in need('id') if n not in placed_ids], 'id')

# ---------- xml, raw ----------
PROVINCES = '京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领警学港澳'


def keyboard(rows):
    out = '<?xml version="1.0" encoding="utf-8"?>\n<Keyboard %s android:keyWidth="10%%p" android:keyHeight="48dp" ' \
          'android:horizontalGap="1%%p" android:verticalGap="4dp">\n' % A
    for row in rows:
        out += '    <Row>\n' + ''.join('        <Key android:codes="%d" android:keyLabel="%s"%s/>\n' % (c, l, ' android:keyWidth="14%p"' if c < 0 else '')
                                      for c, l in row) + '    </Row>\n'
    return out + '</Keyboard>\n'


if 'province_abbreviation' in USES['xml']:
    ps = [(ord(c), c) for c in PROVINCES]
    rows = [ps[i:i + 9] for i in range(0, len(ps), 9)]
    rows[-1] = rows[-1] + [(-1, 'ABC'), (-3, 'DEL')]
    write('xml/province_abbreviation.xml', keyboard(rows), 'xml')
if 'number_or_letters' in USES['xml']:
    ks = [(ord(c), c) for c in '1234567890QWERTYUPASDFGHJKLZXCVBNM']
    rows = [ks[0:10], ks[10:19], ks[19:28], ks[28:] + [(-3, 'DEL')]]
    write('xml/number_or_letters.xml', keyboard(rows), 'xml')
for n in need('xml'):
    write('xml/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<paths>\n    <external-path name="external" path="."/>\n'
          '    <files-path name="files" path="."/>\n    <cache-path name="cache" path="."/>\n</paths>\n', 'xml')
if 'token_error_bean' in USES['raw']:
    write('raw/token_error_bean.json', '{"RESULT":"1111","result":"1111","result_code":"1111","message":"Login expired, please sign in again"}\n', 'raw')
for n in need('raw'):
    write('raw/%s.json' % n, '{}\n', 'raw')
for n in need('font'):
    fonts = [f for f in glob.glob('/usr/share/fonts/**/*.ttf', recursive=True)]
    if fonts:
        path = os.path.join(RES, 'font', n + '.ttf')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'wb').write(open(sorted(fonts)[0], 'rb').read())
        written['font'] += 1

for t in sorted(USES):
    if t not in ('string', 'color', 'dimen', 'array', 'style', 'styleable', 'drawable', 'mipmap', 'anim', 'menu', 'layout', 'id', 'xml', 'raw', 'font'):
        log('not generated: R.%s' % t, sorted(USES[t])[:5])


# ---------- manifest (additive: only components and permissions it lacks) ----------
COMPONENTS = [('activity', 'android.app.Activity'), ('service', 'android.app.Service'),
              ('receiver', 'android.content.BroadcastReceiver'), ('provider', 'android.content.ContentProvider')]
PERMISSIONS = ['INTERNET', 'ACCESS_NETWORK_STATE', 'ACCESS_COARSE_LOCATION', 'ACCESS_FINE_LOCATION', 'ACCESS_LOCATION_EXTRA_COMMANDS',
               'CAMERA', 'READ_EXTERNAL_STORAGE', 'WRITE_EXTERNAL_STORAGE', 'READ_PHONE_STATE', 'RECORD_AUDIO', 'BLUETOOTH',
               'BLUETOOTH_ADMIN', 'WAKE_LOCK', 'REQUEST_INSTALL_PACKAGES']
# Actions that the code sets on intents, and the class that handles each.
ACTIONS = {'com.jallalor.cly.module.main.navi.placesearch.PlaceSearchActivity': ['com.jallalor.action.place', 'com.jallalor.action.placenavi'],
           'com.jallalor.cly.module.bindacitivity.BindActivity': ['com.jallalor.action.snrebind', 'com.jallalor.action.carmodelbind'],
           'com.jallalor.cly.module.trackactivity.TrackActivity': ['com.jallalor.action.trackreplay'],
           'com.jallalor.mds.sdk.vin.AlarmManagerUtil$AlarmReceiver': ['com.jallalor.alarm.clock']}
FILE_AUTH = 'com.jallalor.bid.activity.fileProvider;com.jallalor.bid.activity.fileprovider'


def component_kind(c):
    ch = chain(c.fqn)
    for tag, base in COMPONENTS:
        if base in ch: return tag
    if info(ch[-1]) is None or (c.kind == 'class' and not c.sup_raw):  # base class or body not written yet: judge by the name
        for tag, suf in (('activity', 'Activity'), ('service', 'Service'), ('receiver', 'Receiver')):
            if ch[-1].endswith(suf) or ch[-1] == 'java.lang.Object' and tag == 'activity' and c.fqn.endswith(suf): return tag
    return None


def find_action_class(actions):
    for fqn, acts in ACTIONS.items():
        if fqn.replace('$', '.') in CLASSES: yield fqn, acts
        else:
            simple = fqn.rsplit('.', 1)[-1].split('$')[-1]
            for c in CLASSES.values():
                if c.fqn.endswith('.' + simple) and c.src.path.startswith(SRC_DIRS[0]): yield c.binary, acts


def manifest():
    x = open(MANIFEST, encoding='utf-8').read()
    have = set(re.findall(r'android:name="([^"]+)"', x))
    acts = dict(find_action_class(ACTIONS))
    entries = []
    for c in sorted(CLASSES.values(), key=lambda c: c.binary):
        if c.kind != 'class' or c.abstract or getattr(c, 'nested_inner', False) or not c.src.path.startswith(SRC_DIRS[0] + os.sep):
            continue
        tag = component_kind(c)
        if not tag or c.binary in have: continue
        filt, attrs = '', ''
        simple = c.binary.rsplit('.', 1)[-1]
        if tag == 'activity' and simple == 'StartActivity':
            filt = '<intent-filter><action android:name="android.intent.action.MAIN"/><category android:name="android.intent.category.LAUNCHER"/></intent-filter>'
        elif tag == 'activity' and simple == 'AwakenActivity':
            filt = '<intent-filter><action android:name="android.intent.action.VIEW"/><category android:name="android.intent.category.DEFAULT"/>' \
                   '<category android:name="android.intent.category.BROWSABLE"/><data android:scheme="jallalor" android:host="awaken"/></intent-filter>'
        elif c.binary in acts:
            cat = '<category android:name="android.intent.category.DEFAULT"/>' if tag == 'activity' else ''
            filt = '<intent-filter>%s%s</intent-filter>' % (''.join('<action android:name="%s"/>' % a for a in acts[c.binary]), cat)
        if tag == 'provider':
            m = re.search(r'AUTHORITY\s*=\s*"([^"]+)"', c.src.nc)
            attrs = ' android:authorities="%s" android:exported="false"' % (m.group(1) if m else c.fqn + '.provider')
        elif simple in ('StartActivity', 'AwakenActivity') or '.wxapi.' in c.fqn:
            attrs = ' android:exported="true"'
        elif filt:
            attrs = ' android:exported="false"'
        entries.append('        <%s android:name="%s"%s%s' % (tag, c.binary, attrs, '>%s</%s>' % (filt, tag) if filt else '/>'))
        written['manifest ' + tag] += 1
    if 'androidx.core.content.FileProvider' not in have:
        entries.append('        <provider android:name="androidx.core.content.FileProvider" android:authorities="%s" android:exported="false" '
                       'android:grantUriPermissions="true"><meta-data android:name="android.support.FILE_PROVIDER_PATHS" '
                       'android:resource="@xml/file_paths"/></provider>' % FILE_AUTH)
    if 'androidx.core.content.FileProvider' not in have or '@xml/file_paths' in x:
        write('xml/file_paths.xml', '<?xml version="1.0" encoding="utf-8"?>\n<paths>\n    <external-path name="external" path="."/>\n'
              '    <files-path name="files" path="."/>\n    <cache-path name="cache" path="."/>\n</paths>\n', 'xml')
    perms = ['    <uses-permission android:name="android.permission.%s" />' % p for p in PERMISSIONS if 'android.permission.' + p not in have]
    if perms:
        i = x.find('<application')
        x = x[:i] + '\n'.join(perms).lstrip() + '\n    ' + x[i:]
        written['manifest permission'] += len(perms)
    if entries:
        if re.search(r'<application[^>]*/>', x): x = re.sub(r'(<application[^>]*?)\s*/>', r'\1>\n    </application>', x)
        i = x.rfind('</application>')
        x = x[:i].rstrip(' ') + '\n'.join(entries) + '\n    ' + x[i:]
    open(MANIFEST, 'w', encoding='utf-8').write(x)


if '--no-manifest' not in sys.argv: manifest()
log('written:', dict(written))
